/*
 * Holds one event for JS: its type code, its text or value, and an optional file path.
 */
package com.callatec.galravik.ali_speech

data class SheechResult(val type: Int, val result: String, val path: String? ="")
