package com.galravik.framework.base

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.LoadingUtils

/**
 * Base of the screens without a ViewModel: inflates the binding named by the type argument, lays
 * the content under a transparent status bar (screens push their title bars down by its height)
 * and offers a loading dialog and toasts.
 */
abstract class BaseDataBindActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var mBinding: VB

    private var loading: LoadingUtils? = null

    /** The binding as a function, for callers written against the getter. */
    @JvmName("mBinding")
    fun getMBinding(): VB = mBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeContent()
        setContentLayout()
        initView(savedInstanceState)
    }

    internal open fun beforeContent() {}

    /** Inflates and sets the content; a subclass may prepare state first and then call super. */
    open fun setContentLayout() {
        window.statusBarColor = Color.TRANSPARENT
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        mBinding = inflateBinding(javaClass, layoutInflater, null)
        setContentView(mBinding.root)
    }

    abstract fun initView(savedInstanceState: Bundle?)

    fun showLoading() = showLoading(null)

    fun showLoading(msg: String?) {
        if (loading == null) loading = LoadingUtils(this)
        loading?.showLoading(msg)
    }

    fun dismissLoading() {
        loading?.dismissLoading()
    }

    fun showToast(msg: String?) = TipsToast.showTips(msg)

    fun showToast(@StringRes id: Int) = TipsToast.showTips(id)

    override fun onDestroy() {
        dismissLoading()
        super.onDestroy()
    }
}
