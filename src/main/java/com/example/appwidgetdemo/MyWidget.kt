package com.example.appwidgetdemo

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews
import com.callatec.galravik.R

/**
 * The desktop widget that WidgetModel asks the launcher to pin: a tile that opens the app.
 */
class MyWidget : AppWidgetProvider() {

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)
        val views = RemoteViews(context.packageName, R.layout.my_widget)
        if (launch != null) {
            views.setOnClickPendingIntent(
                R.id.widgetRoot,
                PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        for (appWidgetId in appWidgetIds) {
            appWidgetManager.updateAppWidget(appWidgetId, views)
        }
    }
}
