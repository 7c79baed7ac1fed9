package com.callatec.galravik.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter4.BaseQuickAdapter
import com.galravik.framework.adapter.BaseBindViewHolder
import com.galravik.framework.manager.AppManager
import com.callatec.galravik.databinding.EmptyLayoutBinding

/**
 * The app's list adapter: rows are ViewBindings from [getViewBinding], and an empty list shows
 * [emptyBinding] (an image, a text and a hidden button the screen may fill).
 */
abstract class BaseSAXAdapter<T : Any, VB : ViewBinding>(items: List<T> = emptyList()) :
    BaseQuickAdapter<T, BaseBindViewHolder<VB>>(items) {

    private val empty = EmptyState()

    /** The empty-state view's binding; null only before the app and the list have a context. */
    val emptyBinding: EmptyLayoutBinding? get() = empty.binding(this)

    @JvmName("emptyBindingOf")
    fun getEmptyBinding(): EmptyLayoutBinding? = emptyBinding

    init {
        isStateViewEnable = true
    }

    fun getColor(@ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /** Turns the state (empty) view on or off, for the callers that set it as a function. */
    @JvmName("setStateViewEnableOf")
    fun setStateViewEnable(enable: Boolean) {
        isStateViewEnable = enable
    }

    abstract fun getViewBinding(layoutInflater: LayoutInflater, parent: ViewGroup, viewType: Int): VB

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): BaseBindViewHolder<VB> =
        BaseBindViewHolder(getViewBinding(LayoutInflater.from(context), parent, viewType))

    /** Shows [list] in place of the rows. */
    open fun setData(list: List<T>?) {
        items = list ?: emptyList()
        notifyDataSetChanged()
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        empty.attach(this, recyclerView)
        super.onAttachedToRecyclerView(recyclerView)
    }
}

/** The empty-state view of an adapter: made on first use, from the list's context once it has one. */
internal class EmptyState {
    private var context: Context? = null
    private var binding: EmptyLayoutBinding? = null

    fun binding(adapter: BaseQuickAdapter<*, *>): EmptyLayoutBinding? {
        binding?.let { return it }
        val ctx = context ?: AppManager.applicationOrNull ?: return null
        return EmptyLayoutBinding.inflate(LayoutInflater.from(ctx)).also {
            binding = it
            adapter.stateView = it.root
        }
    }

    fun attach(adapter: BaseQuickAdapter<*, *>, recyclerView: RecyclerView) {
        context = recyclerView.context
        binding(adapter)
    }
}
