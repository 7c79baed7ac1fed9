package com.galravik.network.manager

import android.app.Application
import com.callatec.galravik.testing.ApiServerRule
import com.callatec.galravik.testing.loginTestUser
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** ApiManager's calls reach the server at the base-URL setting and carry the stored login. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HttpManagerTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun requestsCarryTheStoredToken() = runBlocking {
        assertEquals(401, ApiManager.getUserInfo().code)

        loginTestUser()

        val info = ApiManager.getUserInfo()
        assertEquals(200, info.code)
        assertEquals("考生小王", info.data.nickName)
        UserManager.logout()
        assertEquals(401, ApiManager.getUserInfo().code)
    }
}
