package com.galravik.framework.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.galravik.framework.toast.TipsToast
import com.galravik.framework.utils.LoadingUtils

/**
 * Base of the fragments: inflates the binding named by the first type argument and takes the
 * ViewModel named by the second, from the host activity when [isActivityProvide] is true (so a
 * fragment shares its screen's state) or else its own.
 */
abstract class BaseMvvmFragment<VB : ViewBinding, VM : ViewModel> : Fragment() {

    var mBinding: VB? = null

    lateinit var mViewModel: VM

    open var isActivityProvide: Boolean = false

    private var loading: LoadingUtils? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: VB = inflateBinding(javaClass, inflater, container)
        mBinding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = if (isActivityProvide) ViewModelProvider(requireActivity()) else ViewModelProvider(this)
        mViewModel = owner.get(viewModelClass<VM>(javaClass))
        initView(view, savedInstanceState)
    }

    abstract fun initView(view: View, savedInstanceState: Bundle?)

    /** Called when the page becomes visible to the user (resumed and not hidden) or stops being so. */
    open fun onFragmentVisible(isVisibleToUser: Boolean) {}

    override fun onResume() {
        super.onResume()
        if (!isHidden) onFragmentVisible(true)
    }

    override fun onPause() {
        super.onPause()
        if (!isHidden) onFragmentVisible(false)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (isResumed) onFragmentVisible(!hidden)
    }

    fun showLoading() = showLoading(null)

    fun showLoading(msg: String?) {
        val ctx = context ?: return
        if (loading == null) loading = LoadingUtils(ctx)
        loading?.showLoading(msg)
    }

    fun dismissLoading() {
        loading?.dismissLoading()
    }

    fun showToast(msg: String?) = TipsToast.showTips(msg)

    fun showToast(@StringRes id: Int) = TipsToast.showTips(id)

    override fun onDestroyView() {
        dismissLoading()
        loading = null
        super.onDestroyView()
    }
}
