package com.galravik.framework.ext

import android.util.Base64
import java.io.File

/** Whether the path or url names a PDF file (by its extension, ignoring a query). */
@JvmName("isPdfPath")
fun String?.isPDF(): Boolean = this?.substringBefore('?')?.endsWith(".pdf", ignoreCase = true) == true

fun isPDF(path: String?): Boolean = path.isPDF()

/** Decodes this Base64 text into the file at [path]; the file, or null when it fails. */
fun String.convertBase64ToFile(path: String): File? =
    try {
        val file = File(path)
        file.parentFile?.mkdirs()
        file.writeBytes(Base64.decode(substringAfter("base64,"), Base64.DEFAULT))
        file
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
