package com.galravik.network.manager

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tencent.mmkv.MMKV

/**
 * Small values kept across runs (search histories, playback positions, saved handouts) in the
 * default MMKV store; a list is kept as its JSON.
 */
object MMKVManager {
    private val mmkv: MMKV by lazy { MMKV.defaultMMKV() }

    fun saveStringList(key: String, list: List<String>) {
        mmkv.encode(key, Gson().toJson(list))
    }

    fun getStringList(key: String): List<String> {
        val json = mmkv.decodeString(key, "")
        if (json.isNullOrEmpty()) return emptyList()
        return Gson().fromJson(json, object : TypeToken<List<String>>() {}.type)
    }

    fun saveString(key: String, value: String?) {
        mmkv.encode(key, value)
    }

    fun getString(key: String, def: String?): String? = mmkv.decodeString(key, def)

    fun saveLong(key: String, value: Long) {
        mmkv.encode(key, value)
    }

    fun getLong(key: String, def: Long): Long = mmkv.decodeLong(key, def)
}
