/*
 * Opens the source file on the caller's thread and runs save on the executor, which closes the
 * stream afterwards; if execute throws, the stream is closed here and the error rethrown.
 */
package com.callatec.galravik.ali_speech

import java.io.File
import java.io.FileInputStream
import java.util.concurrent.Executor

internal fun enqueueAlbumVideoSave(
    source: File,
    executor: Executor,
    save: (FileInputStream) -> Unit
) {
    val input = FileInputStream(source)
    try {
        executor.execute { input.use { save(it) } }
    } catch (error: Throwable) {
        runCatching { input.close() }
        throw error
    }
}
