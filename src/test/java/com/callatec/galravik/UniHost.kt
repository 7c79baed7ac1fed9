package com.callatec.galravik

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import io.dcloud.feature.uniapp.UniSDKInstance
import io.dcloud.feature.uniapp.annotation.UniJSMethod
import io.dcloud.feature.uniapp.bridge.UniJSCallback
import io.dcloud.feature.uniapp.common.UniDestroyableModule

/**
 * Plays the uni-app runtime for the tests: a page that loads native modules, gives each its
 * instance, and forwards the activity results and permission answers to them, as the runtime does.
 */
class UniHostActivity : AppCompatActivity() {
    private val modules = mutableListOf<UniDestroyableModule>()

    fun <T : UniDestroyableModule> load(module: T): T {
        module.mUniSDKInstance = UniSDKInstance(this)
        modules += module
        return module
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        modules.forEach { it.onActivityResult(requestCode, resultCode, data) }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        modules.forEach { it.onRequestPermissionsResult(requestCode, arrayOf(*permissions), grantResults) }
    }
}

/** Calls a module method the way JS does: by name, and only if it is exposed with @UniJSMethod. */
fun UniDestroyableModule.callJs(name: String, vararg args: Any?): Any? =
    javaClass.methods.single { it.name == name && it.isAnnotationPresent(UniJSMethod::class.java) }
        .invoke(this, *args)

/** A JS callback that keeps what the module sends. */
class JsCallback : UniJSCallback {
    val results = mutableListOf<Any?>()
    override fun invoke(data: Any?) {
        results += data
    }

    override fun invokeAndKeepAlive(data: Any?) {
        results += data
    }
}
