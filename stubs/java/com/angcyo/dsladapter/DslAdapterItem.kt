/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter

import android.view.View

/** One row: its layout, how it binds, its sub-items (shown while [itemGroupExtend]) and selection. */
open class DslAdapterItem {

    var itemLayoutId: Int = -1

    /** The adapter showing this item. */
    var itemDslAdapter: DslAdapter? = null

    var itemIsGroupHead: Boolean = false

    /** Whether [itemSubList] is shown below this item; a change re-lays the list. */
    var itemGroupExtend: Boolean = true
        set(value) {
            if (field != value) {
                field = value
                itemDslAdapter?.updateItemDepend()
            }
        }

    val itemSubList: MutableList<DslAdapterItem> = mutableListOf()

    /** The items this one is shown under, nearest first (set when the list is laid). */
    val itemParentList: MutableList<DslAdapterItem> = mutableListOf()

    var itemIsSelected: Boolean = false

    var itemData: Any? = null

    var itemClick: ((View) -> Unit)? = null

    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? = null

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        val click = itemClick
        if (click != null) itemHolder.itemView.setOnClickListener { click(it) } else itemHolder.itemView.setOnClickListener(null)
    }

    /** Re-lays the list this item is in. */
    fun updateItemDepend() {
        itemDslAdapter?.updateItemDepend()
    }

    /** Rebinds this item. */
    fun updateAdapterItem() {
        itemDslAdapter?.notifyItemChanged(this)
    }

    /** Selects or deselects this item through the adapter's selection model. */
    fun updateItemSelector(select: Boolean, notifyItemChange: Boolean = true) {
        val adapter = itemDslAdapter
        if (adapter == null) {
            itemIsSelected = select
        } else {
            adapter.itemSelectorHelper.selector(SelectorParams(this, select.toSelectOption(), notifyItemChange))
        }
    }
}

/** This item's position in its adapter's shown list, or -1. */
fun DslAdapterItem.itemIndexPosition(): Int = itemDslAdapter?.adapterItems?.indexOf(this) ?: -1
