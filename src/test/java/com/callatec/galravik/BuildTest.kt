package com.callatec.galravik

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.bytedance.live.sdk.util.PrefUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The build: resources keep the ids that the given R.java held, and built code runs on Robolectric. */
@RunWith(RobolectricTestRunner::class)
class BuildTest {
    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Test
    fun pinnedIdsResolveToTheirResources() {
        assertEquals(0x7f080228, R.drawable.icon)
        assertEquals(0x7f120053, R.string.app_name)
        assertEquals("app_name", context.resources.getResourceEntryName(0x7f120053))
        assertEquals("icon", context.resources.getResourceEntryName(0x7f080228))
    }

    @Test
    fun clearCacheKeepsPermanentValues() {
        PrefUtil.setPermanentValue(context, PrefUtil.KEY_COOKIE, "c=1")
        PrefUtil.setCacheValue(context, PrefUtil.KEY_TASK_WATCH_TIME, "30")
        PrefUtil.clearCache(context)
        assertEquals("c=1", PrefUtil.getPermanentValue(context, PrefUtil.KEY_COOKIE))
        assertNull(PrefUtil.getCacheValue(context, PrefUtil.KEY_TASK_WATCH_TIME))
    }
}
