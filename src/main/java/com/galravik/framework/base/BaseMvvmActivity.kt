package com.galravik.framework.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding

/** A [BaseDataBindActivity] with the ViewModel named by the second type argument. */
abstract class BaseMvvmActivity<VB : ViewBinding, VM : ViewModel> : BaseDataBindActivity<VB>() {

    lateinit var mViewModel: VM

    @JvmName("mViewModel")
    fun getMViewModel(): VM = mViewModel

    override fun beforeContent() {
        mViewModel = ViewModelProvider(this).get(viewModelClass<VM>(javaClass))
    }
}
