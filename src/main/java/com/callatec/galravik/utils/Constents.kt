package com.callatec.galravik.utils

import com.galravik.framework.manager.ActivityManager
import com.galravik.network.manager.UserManager
import com.callatec.galravik.ui.login.OneKeyLoginUtils

/** The app's constants: download states, broadcast actions, result codes, keys and agreement pages. */
object Constents {

    // download state of a file row
    const val DOWNLOAD_NO = 0
    const val DOWNLOADING = 1
    const val DOWNLOADED = 2

    // broadcast actions
    const val WECHAT_PAY_SUCCESS = "com.callatec.galravik.wechat.pay.success"
    const val WECHAT_PAY_ERROR = "com.callatec.galravik.wechat.pay.error"
    const val ADDRESS_SELECTOR = "com.callatec.galravik.address.selector"
    const val ADDRESS_NEW_ADDRESS = "com.callatec.galravik.address.new"
    const val ORDER_PAY_SIGN_ADD_USERINFO = "com.callatec.galravik.order.pay.sign.add.userinfo"
    const val DELETE_QUESTION_ERROR_RECEIVER = "com.callatec.galravik.delete.question.error"
    const val DELETE_QUESTION_COLLECTION_RECEIVER = "com.callatec.galravik.delete.question.collection"

    /** Result code: every wrong question of the list was removed. */
    const val REMOVE_ALL_WRONG_QUESTION = 1001

    /** Stored key: the handouts saved on the device, url to file path. */
    const val VIDEO_JIANGYI_SAVE = "video_jiangyi_save"

    // WeChat share transactions
    const val SHARE_WEB_TO_WECHAT = "share_web_to_wechat"
    const val SHARE_TEXT_TO_WECHAT = "share_text_to_wechat"

    /** The one-key login service's key: none is shipped. */
    const val secretInfo = ""

    /** The agreement pages are files of the API server (the setting galravik.api.baseUrl). */
    private fun page(name: String): String =
        (System.getProperty("galravik.api.baseUrl") ?: "").let { if (it.isEmpty() || it.endsWith("/")) it else "$it/" } +
            "files/$name.html"

    val userAgreement: String get() = page("user_agreement")

    @JvmName("userAgreementUrl")
    fun getUserAgreement(): String = userAgreement

    val privacyPolicy: String get() = page("privacy_policy")

    @JvmName("privacyPolicyUrl")
    fun getPrivacyPolicy(): String = privacyPolicy

    val buyAgreement: String get() = page("buy_agreement")

    val cancelAgreement: String get() = page("cancel_agreement")

    /** True when no one is logged in; the login then opens over the top screen. */
    fun checkNeedLogin(): Boolean {
        if (UserManager.isLogin()) return false
        ActivityManager.top()?.let { OneKeyLoginUtils.startOnKeyLogin(it) }
        return true
    }
}
