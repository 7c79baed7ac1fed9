/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * Header, data and footer items, shown in that order with each expanded item's sub-items below
 * it; while [dslAdapterStatusItem] is in a state, only that item is shown.
 */
open class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {

    val headerItems: MutableList<DslAdapterItem> = mutableListOf()
    val dataItems: MutableList<DslAdapterItem> = mutableListOf()
    val footerItems: MutableList<DslAdapterItem> = mutableListOf()

    /** The items shown, in order. */
    var adapterItems: List<DslAdapterItem> = emptyList()
        private set

    val dslAdapterStatusItem = DslAdapterStatusItem()
    val itemSelectorHelper = ItemSelectorHelper(this)

    var _recyclerView: RecyclerView? = null

    private var autoStatus = false
    private val onceActions = mutableListOf<(DslAdapter) -> Unit>()

    init {
        dslAdapterStatusItem.itemDslAdapter = this
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        _recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        if (_recyclerView === recyclerView) _recyclerView = null
    }

    fun insertHeaderItem(item: DslAdapterItem) = add(headerItems, item)

    fun insertFooterItem(item: DslAdapterItem) = add(footerItems, item)

    fun insertItem(item: DslAdapterItem) = add(dataItems, item)

    fun addLastItem(item: DslAdapterItem) = add(dataItems, item)

    fun addLastItem(list: List<DslAdapterItem>) {
        list.forEach { if (!dataItems.contains(it)) dataItems.add(it) }
        updateItemDepend()
    }

    private fun add(list: MutableList<DslAdapterItem>, item: DslAdapterItem) {
        if (!list.contains(item)) list.add(item)
        updateItemDepend()
    }

    /** Removes the data items; headers and footers stay. */
    fun clearItems() {
        dataItems.clear()
        updateItemDepend()
    }

    /** Removes the header items. */
    fun clearHeaderItems() {
        headerItems.clear()
        updateItemDepend()
    }

    fun clearAllItems() {
        headerItems.clear()
        dataItems.clear()
        footerItems.clear()
        updateItemDepend()
    }

    /** The status follows the data from now on: empty while there is none. */
    fun autoAdapterStatus() {
        autoStatus = true
        updateItemDepend()
    }

    /** Runs [action] after the next re-lay of the list. */
    fun onDispatchUpdatesOnce(action: (DslAdapter) -> Unit) {
        onceActions.add(action)
    }

    /** Lays the shown list out again from the items and their expanded sub-items. */
    fun updateItemDepend() {
        if (autoStatus) {
            dslAdapterStatusItem.itemState =
                if (dataItems.isEmpty()) DslAdapterStatusItem.ADAPTER_STATUS_EMPTY else DslAdapterStatusItem.ADAPTER_STATUS_NONE
        }
        val shown = mutableListOf<DslAdapterItem>()
        if (dslAdapterStatusItem.itemState != DslAdapterStatusItem.ADAPTER_STATUS_NONE) {
            dslAdapterStatusItem.itemLayoutId =
                dslAdapterStatusItem.itemStateLayoutMap[dslAdapterStatusItem.itemState] ?: R.layout.base_empty_item
            shown.add(dslAdapterStatusItem)
        } else {
            (headerItems + dataItems + footerItems).forEach { flatten(it, emptyList(), shown) }
        }
        adapterItems = shown
        notifyDataSetChanged()
        if (onceActions.isNotEmpty()) {
            val actions = onceActions.toList()
            onceActions.clear()
            actions.forEach { it(this) }
        }
    }

    private fun flatten(item: DslAdapterItem, parents: List<DslAdapterItem>, out: MutableList<DslAdapterItem>) {
        item.itemDslAdapter = this
        item.itemParentList.clear()
        item.itemParentList.addAll(parents)
        out.add(item)
        if (item.itemGroupExtend && item.itemSubList.isNotEmpty()) {
            val subParents = listOf(item) + parents
            item.itemSubList.forEach { flatten(it, subParents, out) }
        }
    }

    /** Rebinds every shown item. */
    fun updateAllItem() = notifyDataSetChanged()

    fun notifyItemChanged(item: DslAdapterItem) {
        val index = adapterItems.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    override fun getItemCount(): Int = adapterItems.size

    override fun getItemViewType(position: Int): Int = adapterItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DslViewHolder =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) {
        val item = adapterItems[position]
        item.onItemBind(holder, position, item, emptyList())
        item.itemBindOverride?.invoke(holder, position, item, emptyList())
    }
}

/** Sets the state item from the data: empty while there is none. */
fun DslAdapter.updateAdapterState() {
    dslAdapterStatusItem.itemState =
        if (dataItems.isEmpty()) DslAdapterStatusItem.ADAPTER_STATUS_EMPTY else DslAdapterStatusItem.ADAPTER_STATUS_NONE
    updateItemDepend()
}

/** Whole pixels in one dp. */
val dpi: Int get() = Resources.getSystem().displayMetrics.density.toInt().coerceAtLeast(1)

fun View.setBgDrawable(drawable: Drawable?) {
    background = drawable
}

fun View.setWidthHeight(width: Int, height: Int) {
    val params = layoutParams ?: ViewGroup.LayoutParams(width, height)
    params.width = width
    params.height = height
    layoutParams = params
}
