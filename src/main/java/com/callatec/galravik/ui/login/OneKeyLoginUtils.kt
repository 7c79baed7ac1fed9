/*
 * Runs a one-tap phone-number login through PhoneNumberAuthHelper and falls back to LoginActivity
 * when it cannot finish. startOnKeyLogin has sdkInit build the token listener and helper instance,
 * attaches the custom UI from getUIConfig, then oneKeyLogin requests a login token. A token
 * reported by the listener goes to getResultWithToken, which exchanges it through
 * ApiManager.oneKeyLogin, saves the user and opens SelectorTopicTwoActivity or MainActivity. The
 * helper and listener live in this object's shared fields, so sdkInit must run before the UI
 * config and the token request. The custom layout's buttons close the auth page and open
 * MainActivity, LoginActivity or WeChat authorization.
 */
package com.callatec.galravik.ui.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mobile.auth.gatewayauth.AuthRegisterXmlConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate
import com.galravik.framework.manager.ActivityManager
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.DeviceInfoUtils
import com.galravik.framework.utils.StatusBarSettingHelper
import com.galravik.network.manager.ApiManager
import com.galravik.network.manager.UserManager
import com.galravik.network.repository.OneKeyLoginRequest
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.callatec.galravik.R
import com.callatec.galravik.SAXApplication
import com.callatec.galravik.ui.main.MainActivity
import com.callatec.galravik.ui.topic.SelectorTopicTwoActivity
import com.callatec.galravik.utils.Constents

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object OneKeyLoginUtils {

    val TAG = "OneKeyLoginUtils"

    /**
     * Rebuilt on every sdkInit call and captures the Context passed there, so callbacks route
     * using the most recent caller's Context.
     */
    private var mTokenResultListener: TokenResultListener? = null
    /**
     * Shared by every method here and null until sdkInit runs; before that, each ?. call on it
     * does nothing.
     */
    var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    /**
     * Set true only when the listener gets code 600000, and false on any token failure; nothing in
     * this object reads it.
     */
    var isHasToken = false

    fun startOnKeyLogin(mContext: Context) {
        // Emulators skip the SDK entirely and open LoginActivity directly.
        if (DeviceInfoUtils.isEmulator()) {
            // 如果是模拟器，则不使用一键登录
            LoginActivity.start(mContext)
        } else {
            // sdkInit creates the helper that the next two calls use, and the UI config is
            // attached before oneKeyLogin's getLoginToken requests the page.
            sdkInit(Constents.secretInfo, mContext)
            mPhoneNumberAuthHelper?.setAuthUIConfig(getUIConfig(mContext))
            oneKeyLogin(mContext)
        }
    }

    private fun sdkInit(secretInfo: String, mContext: Context) {
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                Log.e(TAG, "获取token成功")
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Code 600001 is only logged and changes no state.
                    if ("600001" == tokenRet.code) {
                        Log.i(TAG, "唤起授权页成功：$s")
                    }
                    // Only code 600000 has its token sent to the backend; other codes arriving
                    // here are ignored.
                    if ("600000" == tokenRet.code) {
                        isHasToken = true
                        Log.i(TAG, "获取token成功")
                        getResultWithToken(tokenRet.token, mContext)
                        // Once the token is handed off the listener is detached, so this helper
                        // sends no more callbacks here until sdkInit attaches one again.
                        mPhoneNumberAuthHelper?.setAuthListener(null)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

            // Every failure clears isHasToken and hides the loading indicator, and whatever the
            // code, it then closes the auth page and detaches the listener.
            override fun onTokenFailed(s: String) {
                isHasToken = false
                Log.e(TAG, "获取token失败：$s")
                mPhoneNumberAuthHelper?.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // Code 700000 closes the page without opening LoginActivity, while any other
                    // code or a null parse result opens it; a parse exception skips LoginActivity.
                    if ("700000" != tokenRet?.code)
                        LoginActivity.start(mContext)

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                mPhoneNumberAuthHelper?.quitLoginPage()
                mPhoneNumberAuthHelper?.setAuthListener(null)
            }
        }
        // getInstance receives the listener built above, and setAuthSDKInfo registers the secret
        // string from Constents before any token request.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener)
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
        mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
    }

    private fun oneKeyLogin(mContext: Context) {
        // Re-fetches the helper with the listener from sdkInit, so mTokenResultListener must
        // already be set.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(mContext, mTokenResultListener)
        mPhoneNumberAuthHelper?.checkEnvAvailable()
        mPhoneNumberAuthHelper?.userControlAuthPageCancel()
        mPhoneNumberAuthHelper?.setAuthPageUseDayLight(false)
        mPhoneNumberAuthHelper?.keepAllPageHideNavigationBar()
        mPhoneNumberAuthHelper?.expandAuthPageCheckedScope(true)
        // The value 1000 is passed as the timeout; the result arrives asynchronously through
        // mTokenResultListener, not as a return value.
        getLoginToken(1000, mContext)
    }


    private fun getLoginToken(timeout: Int, mContext: Context) {
        mPhoneNumberAuthHelper?.getLoginToken(mContext, timeout)
    }

    /**
     * Runs on Dispatchers.IO in a fresh CoroutineScope that no screen owns, so leaving a screen
     * does not cancel the request.
     */
    internal fun getResultWithToken(token: String, mContext: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    ApiManager.oneKeyLogin(OneKeyLoginRequest(token))
                val data = response?.data
                // A null response or null data gets the same fallback as an exception: a toast,
                // closing the page, then opening LoginActivity.
                if (data != null) {
                    UserManager.saveLoginInfo(data)
                    // The broadcast is sent only after saveLoginInfo, so receivers see the stored
                    // login.
                    mContext.sendBroadcast(Intent("com.callatec.galravik.login"))
                    //未注册用户跳转到选择话题页面
                    if (data.isRegister == "0") {
                        SelectorTopicTwoActivity.start(mContext)
                    } else {
                        // Registered users get MainActivity only when none is already in the
                        // stack; if ActivityManager.top() returns null, nothing opens.
                        if (!ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
                            ActivityManager.top()?.let {
                                MainActivity.start(it)
                            }
                        }
                    }
                    TipsToast.showTips(R.string.login_success_text)
                    mPhoneNumberAuthHelper?.quitLoginPage()
                } else {
                    mPhoneNumberAuthHelper?.hideLoginLoading()
                    TipsToast.showTips(R.string.one_key_login_failed_text)
                    mPhoneNumberAuthHelper?.quitLoginPage()
                    LoginActivity.start(mContext)
                }
            } catch (e: Exception) {
                mPhoneNumberAuthHelper?.hideLoginLoading()
                TipsToast.showTips(R.string.one_key_login_failed_text)
                mPhoneNumberAuthHelper?.quitLoginPage()
                LoginActivity.start(mContext)
            }
        }
    }

    /**
     * As a side effect this registers the custom layout on the helper, then returns the style
     * config; both apply to mPhoneNumberAuthHelper, which must already exist.
     */
    private fun getUIConfig(mContext: Context): AuthUIConfig {
        mPhoneNumberAuthHelper?.addAuthRegisterXmlConfig(
            AuthRegisterXmlConfig.Builder()
                .setLayout(R.layout.fragment_login, object : AbstractPnsViewDelegate() {
                    override fun onViewCreated(hostView: View?) {

                        // tvLook and ivClose act the same way: they close the auth page and open
                        // MainActivity only if it is not already in the stack.
                        hostView?.findViewById<TextView?>(R.id.tvLook)
                            ?.setOnClickListener {
                                mPhoneNumberAuthHelper?.quitLoginPage()
                                if (!ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
                                    ActivityManager.top()?.let {
                                        MainActivity.start(it)
                                    }
                                }
                            }

                        // Closes the SDK page before opening LoginActivity with the Context
                        // captured by getUIConfig.
                        hostView?.findViewById<TextView?>(R.id.tv_switch)
                            ?.setOnClickListener {
                                mPhoneNumberAuthHelper?.quitLoginPage()
                                LoginActivity.start(mContext)
                            }
                        hostView?.findViewById<ImageView?>(R.id.ivClose)
                            ?.setOnClickListener {
                                mPhoneNumberAuthHelper?.quitLoginPage()
                                if (!ActivityManager.isActivityExistsInStack(MainActivity::class.java)) {
                                    ActivityManager.top()?.let {
                                        MainActivity.start(it)
                                    }
                                }
                            }
                        // The auth page closes before the WeChat request, so a failed sendReq
                        // leaves no login page open.
                        hostView?.findViewById<ImageView?>(R.id.ivWeChatLogin)
                            ?.setOnClickListener {
                                mPhoneNumberAuthHelper?.quitLoginPage()
                                weChatLogin()

                            }
                        // The status bar below is transparent and not hidden, so the title bar
                        // needs the extra top margin to clear it.
                        val rlTopTitleBar =
                            hostView?.findViewById<RelativeLayout?>(R.id.rlTopTitleBar)
                        val topTitleBarLayoutParams =
                            rlTopTitleBar?.layoutParams as LinearLayout.LayoutParams

                        //顶部标题栏下移状态栏高度
                        topTitleBarLayoutParams.topMargin = StatusBarSettingHelper.getStatusBarHeight(mContext)
                        rlTopTitleBar?.layoutParams = topTitleBarLayoutParams

                    }
                })
                .build()
        )
        // The number field, slogan and login button are placed at Y offsets 150, 200 and 260, so
        // the slogan sits between number and button; the check-box images are given as resource
        // name strings.
        return AuthUIConfig.Builder()
            .setStatusBarColor(Color.TRANSPARENT)
            .setStatusBarHidden(false)
            .setNavHidden(true)
            .setLightColor(true)
            .setNavColor(Color.TRANSPARENT)
            .setNavText("")
            .setLogBtnTextColor(Color.WHITE)
            .setLogBtnBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.ripple_login_btn_theme))
            .setLogBtnOffsetY(260)
            .setLogBtnTextSizeDp(16)
            .setLogBtnText("一键登录")
            .setNumFieldOffsetY(150)
            .setNumberSizeDp(32)
            .setNumberTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            .setNumberColor(Color.parseColor("#1D2129"))
            .setSloganTextColor(Color.parseColor("#FF86909C"))
            .setSloganOffsetY(200)
            .setSloganTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
            .setSloganTextSizeDp(12)
            .setLogBtnToastHidden(false)
            .setSwitchAccHidden(true)//隐藏切换账户
            .setAppPrivacyOne("《用户协议》", Constents.userAgreement)
            .setAppPrivacyTwo("《隐私政策》", Constents.privacyPolicy)
            .setAppPrivacyColor(
                mContext.getColor(com.chaychan.library.R.color.bbl_999999),
                mContext.getColor(R.color.theme_color)
            )
            .setPrivacyBefore("阅读并同意")
            .setVendorPrivacyPrefix("《")
            .setVendorPrivacySuffix("》")
            .setLogoHidden(true)
            .setUncheckedImgPath("icon_check_box")
            .setCheckedImgPath("icon_check_box_selector")
            .create()
    }

    /** 微信登录 */
    fun weChatLogin() {
        val req = SendAuth.Req().apply {
            /**
             * 授权类型，授权登陆请使用snsapi_userinfo
             */
            scope = "snsapi_userinfo"
            /**
             * 用于保持请求和回调的状态，授权请求后原样带回给第三方
             */
            state = "wechat_sdk_demo_test"
        }

        //发送请求,唤起微信
        val result: Boolean? = SAXApplication.instance?.wxApi?.sendReq(req)
        // sendReq's result is only logged, and it is null when SAXApplication.instance or wxApi is
        // null.
        Log.e(TAG, "weChatLogin: result = ${result}")
    }
}
