package com.galravik.framework.ext

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParser

/** A Gson, writing null fields too when [serializeNulls]. */
fun gson(serializeNulls: Boolean = false): Gson =
    GsonBuilder().apply { if (serializeNulls) serializeNulls() }.create()

fun Any?.toJson(): String = gson().toJson(this)

/** The parsed JSON, or null when the text is not JSON. */
fun String?.toJsonElement(): JsonElement? =
    try {
        if (this.isNullOrEmpty()) null else JsonParser.parseString(this)
    } catch (e: Exception) {
        null
    }
