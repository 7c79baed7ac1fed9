package com.callatec.galravik.testing

import android.os.Looper
import com.galravik.framework.manager.ActivityManager
import com.galravik.network.manager.ApiManager
import com.galravik.network.manager.UserManager
import com.galravik.network.response.OneKeyLoginResult
import java.io.File
import kotlinx.coroutines.runBlocking
import com.tencent.mmkv.MMKV
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.api.ApiServer

/**
 * Test helpers shared by every part.
 *
 * - `@get:Rule val api = ApiServerRule()`: the API server stand-in (stub.api.ApiServer) runs on a
 *   free 127.0.0.1 port, once per class loader, and `galravik.api.baseUrl` points at it before the
 *   app's ApiManager is first used. Before each test the server's state is reset from the seed
 *   (stubs/data/api/) and the app's stored login is cleared. `ApiServerRule.server` is the server
 *   (e.g. `server.area("account")`, `server.find(...)`). After each test the app's screens are
 *   closed (`ActivityManager.finishAllActivity()`), so that none goes on running into the next.
 * - `loginTestUser()`: logs the seed's user (or another phone number) in through the app's own
 *   path: ApiManager.sendSmsCode, the code the server "sent", ApiManager.smsLogin, then
 *   UserManager.saveLoginInfo as the login screen does.
 * - `waitFor { condition }`: idles the main looper while polling until the condition holds
 *   (background requests post their results there), failing after the timeout.
 */
class ApiServerRule : ExternalResource() {
    override fun before() {
        // the app's store, as SAXApplication opens it (for tests run on a plain Application)
        MMKV.initialize(RuntimeEnvironment.getApplication())
        server.reset()
        // set before every test: each Robolectric sandbox (class loader) has its own server
        System.setProperty("galravik.api.baseUrl", server.baseUrl())
        UserManager.logout()
    }

    override fun after() = ActivityManager.finishAllActivity()

    companion object {
        const val TEST_PHONE = "13800000000"

        @JvmStatic
        val server: ApiServer by lazy {
            ApiServer(File("stubs/data"), 0)
        }
    }
}

fun loginTestUser(phone: String = ApiServerRule.TEST_PHONE): OneKeyLoginResult = runBlocking {
    ApiManager.sendSmsCode(phone)
    val code = ApiServerRule.server.area("account").getAsJsonObject("smsCodes").get(phone).asString
    val result = ApiManager.smsLogin(phone, code).data
    UserManager.saveLoginInfo(result)
    UserManager.saveUserPhone(phone)
    result
}

fun waitFor(timeoutMs: Long = 30_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        check(System.currentTimeMillis() < end) { "condition not met within $timeoutMs ms" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(10)
    }
}
