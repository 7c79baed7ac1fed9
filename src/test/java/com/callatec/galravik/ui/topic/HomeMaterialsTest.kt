package com.callatec.galravik.ui.topic

import com.callatec.galravik.databinding.ItemHomeProcisionalDownloadBinding
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.ui.exercises.row
import com.callatec.galravik.ui.exercises.waitUntil
import com.callatec.galravik.R
import com.callatec.galravik.ui.launchMain
import com.callatec.galravik.ui.main.PDFViewActivity
import com.callatec.galravik.ui.nextIntent
import com.callatec.galravik.ui.nextScreen
import com.callatec.galravik.ui.tapHome
import com.callatec.galravik.utils.Utils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import android.net.Uri
import android.provider.MediaStore
import java.io.ByteArrayOutputStream
import java.io.File

/** The home shortcuts' screens: exam materials (a PDF downloaded or fetched opens) and the study-group QR image. */
@RunWith(RobolectricTestRunner::class)
class HomeMaterialsTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun aMaterialOpensInThePdfViewerDownloadedOrOnceDownloaded() {
        val pdf = File.createTempFile("material", ".pdf").apply { writeText("%PDF-1.4") }
        val url = "https://files.example/course-resource/2025/01/03/1735882758768-幼儿科二.pdf"
        Utils.saveJiangYi(url, pdf.path)            // as a finished download records it
        launchMain().tapHome(R.id.llExamData)
        val screen = nextScreen(HomeProvisionalDownloadActivity::class.java)
        waitUntil { screen.mBinding.recyclerView.row(0) != null }
        assertEquals(4, screen.mBinding.recyclerView.adapter!!.itemCount)

        ItemHomeProcisionalDownloadBinding.bind(screen.mBinding.recyclerView.row(0)!!).main.performClick()
        val opened = shadowOf(screen).nextStartedActivity
        assertEquals(PDFViewActivity::class.java.name, opened.component!!.className)
        assertTrue(opened.extras!!.keySet().any { opened.extras!!.get(it) == pdf.path })

        waitUntil { screen.mBinding.recyclerView.row(1) != null }
        val row = ItemHomeProcisionalDownloadBinding.bind(screen.mBinding.recyclerView.row(1)!!)   // 小学科二, not downloaded
        assertTrue(row.main.height > 0)
        row.main.performClick()
        val fetched = nextIntent(PDFViewActivity::class.java).extras!!
        assertTrue(fetched.keySet().any { (fetched.get(it) as? String)?.let { File(it) }?.run { isFile && readText().startsWith("%PDF") } == true })
    }

    @Test
    fun theGroupQrImageIsSavedAndWithoutWeChatATipShows() {
        launchMain().tapHome(R.id.llSprintGroup)
        val screen = nextScreen(EmptyImageActivity::class.java)
        val album = ByteArrayOutputStream()             // the device's album: the first image inserted
        shadowOf(screen.contentResolver).registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), album)
        screen.mBinding.ivImage.performLongClick()
        assertTrue(album.size() > 0)
        assertTrue(ShadowToast.showedToast("图片保存到相册，请打开微信扫码添加客服。"))
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast())
    }
}
