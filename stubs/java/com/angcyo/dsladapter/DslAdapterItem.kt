/*
 * Stand-in for DslAdapter's item (see DslAdapter.kt): the layout it inflates, its click, its
 * selection and its group (sub items shown below it while expanded).
 */
package com.angcyo.dsladapter

import android.view.View

open class DslAdapterItem {

    var itemLayoutId: Int = -1

    var itemDslAdapter: DslAdapter? = null

    /** Sub items, shown below this one while [itemGroupExtend] is true. */
    var itemSubList: MutableList<DslAdapterItem> = mutableListOf()

    /** The item this one is a sub item of (set when the adapter lays its group out). */
    var itemParentList: MutableList<DslAdapterItem> = mutableListOf()

    /** Expanding or collapsing the group relays out the list. */
    var itemGroupExtend: Boolean = false
        set(value) {
            val changed = field != value
            field = value
            if (changed) itemDslAdapter?.updateItemDepend()
        }

    var itemIsGroupHead: Boolean = false

    var itemIsSelected: Boolean = false

    var itemClick: ((View) -> Unit)? = null

    /** Runs after [onItemBind] on every bind. */
    var itemBindOverride: ((itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) -> Unit)? = null

    open fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        val click = itemClick
        if (click != null) itemHolder.itemView.setOnClickListener { click(it) }
        itemBindOverride?.invoke(itemHolder, itemPosition, adapterItem, payloads)
    }

    /** Relays out the adapter this item is in (groups opened or closed, items added). */
    fun updateItemDepend() {
        itemDslAdapter?.updateItemDepend()
    }

    /** Rebinds this item. */
    fun updateAdapterItem() {
        itemDslAdapter?.notifyItemChanged(this)
    }

    /** Selects or deselects this item through the adapter's selection (its mode decides). */
    @JvmOverloads
    fun updateItemSelector(select: Boolean, notifyUpdate: Boolean = false) {
        val helper = itemDslAdapter?.itemSelectorHelper
        if (helper == null) {
            itemIsSelected = select
        } else {
            helper.selector(SelectorParams(this, select.toSelectOption(), notifyUpdate))
        }
    }
}

/** This item's position among the items shown, or -1. */
fun DslAdapterItem.itemIndexPosition(): Int = itemDslAdapter?.getValidFilterDataList()?.indexOf(this) ?: -1
