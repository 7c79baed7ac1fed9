package com.callatec.galravik.view.live

import com.bytedance.live.sdk.player.logic.LanguageManager

/** Readable names of the player's resolutions, as the live SDK's resolution setting shows them. */
object ResolutionConst {

    /** "ld", "sd", "hd", "uhd", "bd", "origin", "auto" or a height such as "720p"; other text as it is. */
    fun readableResolutionString(res: String): String {
        val key = when (res) {
            "auto", "origin", "ld", "sd", "hd", "uhd", "bd" -> res
            else -> {
                val v = res.dropLast(1).toIntOrNull() ?: return res
                when {
                    v < 540 -> "sd"
                    v < 720 -> "hd"
                    v < 1080 -> "uhd"
                    else -> "bd"
                }
            }
        }
        return LanguageManager.getInstance().getI18nString("resolution_$key")
    }
}
