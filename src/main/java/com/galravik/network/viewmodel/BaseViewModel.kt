/*
 * Runs network requests in coroutines and turns their failures into error-code callbacks.
 * requestResponse runs a request on the IO dispatcher under a 30-second timeout and throws
 * ApiException for a failed response. launchUI can check login first, then runs the caller's block
 * on Main inside safeApiCall. safeApiCall maps any exception to a code and message, and for logout
 * and auth codes it also shows a dialog or sends a login-timeout broadcast. Both of those paths
 * share lastOutTime as a 3000 ms throttle. launchFlow is a separate path: it goes through
 * requestFlow and routes error codes to an IApiErrorCallback.
 */
package com.galravik.network.viewmodel

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galravik.common.dialog.MessageDialog
import com.galravik.framework.base.BaseDialog
import com.galravik.framework.manager.ActivityManager
import com.galravik.network.callback.IApiErrorCallback
import com.galravik.network.error.ApiException
import com.galravik.network.error.ERROR
import com.galravik.network.error.ExceptionHandler
import com.galravik.network.flow.requestFlow
import com.galravik.network.manager.ApiManager
import com.galravik.network.manager.UserManager
import com.galravik.network.response.BaseResponse

import java.util.concurrent.CancellationException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

open class BaseViewModel : ViewModel() {

    //防止重复调用
    private var lastOutTime: Long = 0L

    /**
     * This is a var, so assigning a new instance also changes what isShowLoading() returns.
     */
    var isShowLoading = MutableLiveData<Boolean>()

    /** The same LiveData, for the callers that ask for it as a function. */
    @JvmName("isShowLoadingLiveData")
    fun isShowLoading() = isShowLoading

    /**
     * A null from requestCall returns null without the failure check. If the call runs past 30000
     * ms, TimeoutCancellationException escapes to the caller, and safeApiCall reports it as
     * TIMEOUT_ERROR.
     */
    suspend fun <T> requestResponse(requestCall: suspend () -> BaseResponse<T>?): T? {
        val response = withContext(Dispatchers.IO) {
            withTimeout(30000L) {
                requestCall()
            }
        } ?: return null
        // isFailed decides the outcome, so a response it accepts returns data even when data is
        // null.
        return if (response.isFailed()) {
            Log.e("BaseViewModel", "requestResponse: code = ${response.code}   msg = ${response.msg}")
            throw ApiException(response.code, response.msg)
        } else {
            response.data
        }
    }

    /**
     * When isCheckLogin is true and the user is not logged in, errorBlock runs at once on the
     * calling thread with UNLOGIN and no coroutine starts.
     */
    fun launchUI(
        isCheckLogin: Boolean = true,
        errorBlock: (Int, String?) -> Unit,
        responseBlock: suspend () -> Unit
    ) {
        if (isCheckLogin){
            if (UserManager.isLogin()){
                viewModelScope.launch(Dispatchers.Main) {
                    safeApiCall(errorBlock,responseBlock)
                }
            }else{
                errorBlock(ERROR.UNLOGIN.code,ERROR.UNLOGIN.errMsg)
            }
        }else{
            viewModelScope.launch(Dispatchers.Main) {
                safeApiCall(errorBlock,responseBlock)
            }
        }
    }

    /** launchUI(errorBlock, responseBlock) with the login check. */
    fun launchUI(errorBlock: (Int, String?) -> Unit, responseBlock: suspend () -> Unit) =
        launchUI(true, errorBlock, responseBlock)

    /**
     * The other names callers give launchUI's arguments: the first Boolean is isCheckLogin
     * whatever it is called (isLoading, toast, showLoading, isShowDialog), and each of error,
     * tryCatch, errorCallback and onError is the errorBlock.
     */
    fun launchUI(
        isLoading: Boolean = true,
        error: ((Int, String?) -> Unit)? = null,
        tryCatch: ((Int, String?) -> Unit)? = null,
        errorCallback: ((Int, String?) -> Unit)? = null,
        onError: ((Int, String?) -> Unit)? = null,
        toast: Boolean = true,
        showLoading: Boolean = true,
        isShowDialog: Boolean = true,
        responseBlock: suspend () -> Unit
    ) = launchUI(isLoading && toast && showLoading && isShowDialog,
        error ?: tryCatch ?: errorCallback ?: onError ?: { _, _ -> }, responseBlock)

    /**
     * 网络请求统一过滤
     * @param errorBlock 自定义错误信息处理，参数（错误码，错误信息）
     * @param responseBlock 请求体 返回值 T?
     */
    suspend fun <T> safeApiCall(
        errorBlock: suspend (Int, String?) -> Unit,
        responseBlock: suspend () -> T?
    ): T? {
        // TimeoutCancellationException extends CancellationException, so its catch must come first
        // or timeouts would be silently dropped.
        try {
            return responseBlock()
        } catch (e: TimeoutCancellationException) {
            e.printStackTrace()
            errorBlock(ERROR.TIMEOUT_ERROR.code, "连接超时，请稍后重试！")
            return null
        } catch (e: CancellationException) {
            // Other cancellations, such as the viewModelScope being cleared, return null without
            // calling errorBlock.
            e.printStackTrace()
            return null
        } catch (e: Exception) {
            e.printStackTrace()
            // java 异常会在这里捕获
            val exception = ExceptionHandler.handleException(e)
            // The dialog appears only if more than 3000 ms have passed and a top activity exists.
            // errorBlock gets an empty message because the dialog already shows errMsg.
            if (exception.errCode == ERROR.UNLOGINONOUT.code){
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastOutTime > 3000) {
                    ActivityManager.top()?.let { activity ->
                        val dialog: BaseDialog = MessageDialog.Builder(activity)
                            .setTitle("提示")
                            .setMessage(exception.errMsg)
                            .setCancel("")
                            .setConfirm("确定")
                            .setonConfirmListener {
                                it?.dismiss()
                                // Arguments are positional: an empty error callback,
                                // ApiManager.onLogout as the request, a no-op loading lambda and
                                // an empty success block, so the logout result is ignored.
                                launchFlow(
                                    object : IApiErrorCallback {
                                    },
                                    {
                                        ApiManager.onLogout()},
                                    {

                                    }
                                ) {

                                }
                                // The broadcast is sent right after launchFlow starts, without
                                // waiting for the logout request to finish.
                                val intent = Intent("com.callatec.galravik.login.timeout")
                                intent.putExtra("code", 40003)
                                val activity1: Activity? = ActivityManager.top()
                                activity1?.sendBroadcast(intent)
                            }
                            .create()
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.show()
                    }
                }
                lastOutTime = currentTimeMillis
                errorBlock(exception.errCode, "")
                return null
            }
            // For these codes the broadcast is throttled, but errorBlock always receives the code
            // and errMsg, just as in the else branch.
            if (exception.errCode == 401 || exception.errCode == 700
                || exception.errCode == 701 || exception.errCode == 702
                || exception.errCode == 703
            ) {
                // A logged-out user gets only errorBlock, and lastOutTime is left unchanged.
                if (UserManager.isLogin()) {
                    val currentTimeMillis = System.currentTimeMillis()
                    if (currentTimeMillis - lastOutTime > 3000) {
                        val intent = Intent("com.callatec.galravik.login.timeout")
                        intent.putExtra("code", exception.errCode)
                        val activity: Activity? = ActivityManager.top()
                        activity?.sendBroadcast(intent)
                    }
                    lastOutTime = currentTimeMillis
                }
                errorBlock(exception.errCode, exception.errMsg)
            } else {
                errorBlock(exception.errCode, exception.errMsg)
            }
            return null
        }
    }

    /**
     * 请求返回为BaseResponse 使用Flow
     */
    fun <T> launchFlow(
        errorCall: IApiErrorCallback? = null,
        requestCall: suspend () -> BaseResponse<T>?,
        showLoading: ((loading: Boolean) -> Unit)? = null,
        successBlock: (T?) -> Unit,
    ) {
        // Runs on Main in viewModelScope, so the callbacks can touch UI, and clearing the
        // ViewModel cancels the work.
        viewModelScope.launch(Dispatchers.Main) {
            val data: T? = requestFlow(
                errorBlock = { i: Int?, s: String? ->
                    if (ERROR.UNLOGIN.code == i) {
                        // UNLOGIN goes to onLoginFail, UNLOGINONOUT to onError with an empty
                        // message, and any other code to onError with its message. A null
                        // errorCall drops them all.
                        errorCall?.onLoginFail(i, s)
                    } else if(ERROR.UNLOGINONOUT.code == i){
                        errorCall?.onError(i, "")
                    } else {
                        errorCall?.onError(i, s)
                    }
                },
                requestCall = requestCall,
                showLoading = showLoading
            )
            // Called without any condition, with whatever requestFlow returned.
            successBlock(data)
        }
    }
}
