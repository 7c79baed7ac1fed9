package com.example.appwidgetdemo

import android.app.AlertDialog
import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.view.View
import com.callatec.galravik.R
import com.callatec.galravik.UniHostActivity
import com.callatec.galravik.callJs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** WidgetModel.tipAddWidget, called as the uni-app runtime calls it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WidgetModelTest {
    private val host = Robolectric.buildActivity(UniHostActivity::class.java).setup().get()
    private val module = host.load(WidgetModel())
    private val widgets = AppWidgetManager.getInstance(host)

    @Test
    fun tipAddWidgetAsksTheLauncherToPinMyWidget() {
        shadowOf(widgets).setRequestPinAppWidgetSupported(true)
        module.callJs("tipAddWidget")

        val pinned = widgets.getAppWidgetIds(ComponentName(host, MyWidget::class.java))
        assertEquals(1, pinned.size)
        // The launcher then asks MyWidget for its views: a tile that opens the app.
        val id = shadowOf(widgets).createWidget(MyWidget::class.java, R.layout.my_widget)
        assertTrue(shadowOf(widgets).getViewFor(id).findViewById<View>(R.id.widgetRoot).hasOnClickListeners())
    }

    @Test
    fun tipAddWidgetShowsTheGuideWhereTheLauncherCannotPin() {
        module.callJs("tipAddWidget")

        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(0, widgets.getAppWidgetIds(ComponentName(host, MyWidget::class.java)).size)
    }
}
