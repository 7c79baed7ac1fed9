package com.galravik.common.manager

import android.net.Uri
import android.provider.OpenableColumns
import com.galravik.framework.manager.AppManager
import java.io.File
import java.util.Locale

object FileManager {

    /** 1536 gives "1.50KB"; sizes below 1 KB are in bytes. */
    fun getFormatSize(size: Long): String {
        val kb = size / 1024.0
        if (kb < 1) return "${size}B"
        val mb = kb / 1024
        if (mb < 1) return String.format(Locale.US, "%.2fKB", kb)
        val gb = mb / 1024
        if (gb < 1) return String.format(Locale.US, "%.2fMB", mb)
        return String.format(Locale.US, "%.2fGB", gb)
    }

    /** A copy of the media at [uri] in the cache folder (the file itself for a file uri); null when unreadable. */
    fun getMediaUri2File(uri: Uri): File? {
        if (uri.scheme == "file") return uri.path?.let { File(it) }
        val context = AppManager.application
        return try {
            val resolver = context.contentResolver
            val name = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }?.let { File(it).name }?.takeIf { it.isNotEmpty() && it != "." && it != ".." }
                ?: "media_${System.currentTimeMillis()}"
            val file = File(context.cacheDir, name)
            resolver.openInputStream(uri)?.use { input -> file.outputStream().use { input.copyTo(it) } } ?: return null
            file
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
