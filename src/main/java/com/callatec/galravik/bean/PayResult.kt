/*
 * Parses a raw payment result map into three strings that are read-only outside the class, which
 * toString joins into one line.
 */
package com.callatec.galravik.bean

import android.text.TextUtils

/**
 * 支付结果
 */
class PayResult() {

    var resultStatus: String? = null
        private set
    var result: String? = null
        private set
    var memo: String? = null
        private set

    constructor(rawResult: Map<String, String>) : this() {

        // Unknown keys are ignored, and a missing key leaves its field null.
        for (key in rawResult.keys) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult[key]
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult[key]
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult[key]
            }
        }
    }

    override fun toString(): String {
        // Null fields print as the text null, for example resultStatus={null}.
        return "resultStatus={" + this.resultStatus + "};memo={" + this.memo +
                "};result={" + this.result + "}"
    }

}
