package com.galravik.framework.manager

import android.app.Application
import android.content.Context
import android.os.Environment
import java.io.File

/** The application, its screen size in pixels, its version and its download folder; [init] once. */
object AppManager {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    /** The application once [init] ran, else null. */
    val applicationOrNull: Application? get() = if (::application.isInitialized) application else null

    val screenWidthPx: Int
        get() = application.resources.displayMetrics.widthPixels

    @JvmName("screenWidthPx")
    fun getScreenWidthPx(): Int = screenWidthPx

    fun getScreenHeightPx(): Int = application.resources.displayMetrics.heightPixels

    fun getAppVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The app's own download folder on external storage (created when missing). */
    val downloadDir: File
        get() {
            val dir = application.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?: File(application.filesDir, Environment.DIRECTORY_DOWNLOADS)
            if (!dir.exists()) dir.mkdirs()
            return dir
        }
}
