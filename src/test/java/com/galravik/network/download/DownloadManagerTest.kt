package com.galravik.network.download

import android.app.Application
import com.callatec.galravik.testing.ApiServerRule
import com.galravik.framework.manager.AppManager
import java.io.File
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadManagerTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun downloadsIntoTheDownloadFolderWithProgress() = runBlocking {
        AppManager.init(RuntimeEnvironment.getApplication())
        val statuses = DownloadManager.download(ApiServerRule.server.baseUrl() + "files/banner1.png", "b.png").toList()

        val done = statuses.last() as DownloadStatus.Done
        assertEquals(File(AppManager.downloadDir, "b.png"), done.file)
        assertArrayEquals(File("stubs/data/files/banner1.png").readBytes(), done.file.readBytes())
        assertEquals(100, (statuses[statuses.size - 2] as DownloadStatus.Progress).value)
    }

    @Test
    fun noUrlOrAMissingFileIsNotDone() = runBlocking {
        AppManager.init(RuntimeEnvironment.getApplication())
        assertEquals(listOf(DownloadStatus.None), DownloadManager.download("").toList())

        val missing = DownloadManager.download(ApiServerRule.server.baseUrl() + "files/none.pdf").toList()
        assertTrue(missing.single() is DownloadStatus.Error)
        assertTrue(!File(AppManager.downloadDir, "none.pdf").exists())
    }
}
