package com.callatec.galravik.utils

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.callatec.galravik.databinding.EmptyLayoutBinding

/** The app's multi-type list adapter, with the same empty-state view as [BaseSAXAdapter]. */
abstract class BaseSAXMultilItemAdapter<T : Any>(items: List<T> = emptyList()) : BaseMultiItemAdapter<T>(items) {

    private val empty = EmptyState()

    val emptyBinding: EmptyLayoutBinding? get() = empty.binding(this)

    @JvmName("emptyBindingOf")
    fun getEmptyBinding(): EmptyLayoutBinding? = emptyBinding

    init {
        isStateViewEnable = true
    }

    /** Turns the state (empty) view on or off, for the callers that set it as a function. */
    @JvmName("setStateViewEnableOf")
    fun setStateViewEnable(enable: Boolean) {
        isStateViewEnable = enable
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        empty.attach(this, recyclerView)
        super.onAttachedToRecyclerView(recyclerView)
    }
}
