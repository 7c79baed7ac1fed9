package com.galravik.framework.utils

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date and time text: the server's times are "yyyy-MM-dd HH:mm:ss" ([DEFAULT_PATTERN]), shown
 * again in other patterns; durations are "HH:mm:ss".
 */
object DataUtils {

    const val DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss"

    /** SimpleDateFormat is not thread-safe: one instance per thread and pattern. */
    private val formats = object : ThreadLocal<MutableMap<String, SimpleDateFormat>>() {
        override fun initialValue(): MutableMap<String, SimpleDateFormat> = mutableMapOf()
    }

    fun getSafeDateFormat(pattern: String): SimpleDateFormat =
        formats.get()!!.getOrPut(pattern) { SimpleDateFormat(pattern, Locale.getDefault()) }

    /** Millis of [time] read with [format]; 0 when it does not parse. */
    fun string2Millis(time: String?, format: SimpleDateFormat = getSafeDateFormat(DEFAULT_PATTERN)): Long =
        try {
            format.parse(time ?: "")?.time ?: 0L
        } catch (e: ParseException) {
            0L
        }

    fun millis2String(millis: Long, format: SimpleDateFormat = getSafeDateFormat(DEFAULT_PATTERN)): String =
        format.format(Date(millis))

    /** [time] in the default pattern shown in [format]; empty when it is empty or does not parse. */
    fun string2String(time: String?, format: SimpleDateFormat): String {
        if (time.isNullOrEmpty()) return ""
        return try {
            val date = getSafeDateFormat(DEFAULT_PATTERN).parse(time) ?: return ""
            format.format(date)
        } catch (e: ParseException) {
            ""
        }
    }

    /** 90000 gives "00:01:30". */
    fun millisecondsToTime(millis: Long): String {
        val seconds = millis / 1000
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60)
    }

    /** "00:01:30" gives 90000 and "01:30" 90000; text that is not a time gives 0. */
    fun timeToMilliseconds(time: String?): Long {
        val parts = time?.trim()?.split(":")?.map { it.trim().toLongOrNull() ?: return 0L } ?: return 0L
        if (parts.isEmpty() || parts.size > 3) return 0L
        return parts.fold(0L) { total, part -> total * 60 + part } * 1000
    }

    val nowTimeForFileName: String
        get() = getSafeDateFormat("yyyyMMdd_HHmmss_SSS").format(Date())

    @JvmName("nowTimeForFileName")
    fun getNowTimeForFileName(): String = nowTimeForFileName
}
