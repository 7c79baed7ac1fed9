/*
 * Stand-in for angcyo's DslAdapter (com.github.angcyo:DslAdapter, not served): a RecyclerView
 * adapter of items that bind themselves. Header, data and footer items are shown in that order;
 * a group item shows its itemSubList below it while itemGroupExtend is true (nested, each sub item
 * knowing its parents in itemParentList); with no data items an optional status item shows the
 * layout registered for the empty state (1). itemSelectorHelper keeps the single/multi selection.
 * Only the members the app calls.
 */
package com.angcyo.dsladapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

open class DslAdapter : RecyclerView.Adapter<DslViewHolder>() {

    val headerItems = mutableListOf<DslAdapterItem>()
    val dataItems = mutableListOf<DslAdapterItem>()
    val footerItems = mutableListOf<DslAdapterItem>()

    /** Every item added, header, data and footer, without the expanded sub items. */
    val adapterItems: List<DslAdapterItem> get() = headerItems + dataItems + footerItems

    val dslAdapterStatusItem = DslAdapterStatusItem()

    val itemSelectorHelper = ItemSelectorHelper(this)

    var _recyclerView: RecyclerView? = null

    /** What is shown: the items flattened through the expanded groups. */
    private var shownItems: List<DslAdapterItem> = emptyList()

    private var statusEnabled = false
    private val onceActions = mutableListOf<(DslAdapter) -> Unit>()

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        _recyclerView = recyclerView
    }

    override fun getItemCount(): Int = shownItems.size

    override fun getItemViewType(position: Int): Int = shownItems[position].itemLayoutId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DslViewHolder =
        DslViewHolder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: DslViewHolder, position: Int) =
        onBindViewHolder(holder, position, mutableListOf())

    override fun onBindViewHolder(holder: DslViewHolder, position: Int, payloads: MutableList<Any>) {
        val item = shownItems[position]
        item.itemDslAdapter = this
        item.onItemBind(holder, position, item, payloads)
    }

    /** The items shown now, in order. */
    fun getValidFilterDataList(): List<DslAdapterItem> = shownItems

    fun addLastItem(item: DslAdapterItem) = insertItem(item)

    fun addLastItem(items: List<DslAdapterItem>) {
        items.forEach { attach(it) }
        dataItems.addAll(items)
        updateItemDepend()
    }

    fun insertItem(item: DslAdapterItem) {
        dataItems.add(attach(item))
        updateItemDepend()
    }

    fun insertHeaderItem(item: DslAdapterItem) {
        headerItems.add(attach(item))
        updateItemDepend()
    }

    fun insertFooterItem(item: DslAdapterItem) {
        footerItems.add(attach(item))
        updateItemDepend()
    }

    fun clearItems() {
        dataItems.clear()
        updateItemDepend()
    }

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

    /** Shows the empty-state layout whenever there are no data items. */
    fun autoAdapterStatus() {
        statusEnabled = true
        updateItemDepend()
    }

    /** Runs [action] once, after the next refresh of what is shown. */
    fun onDispatchUpdatesOnce(action: (DslAdapter) -> Unit) {
        onceActions.add(action)
    }

    /** Rebuilds what is shown from the items and their expanded groups. */
    @Suppress("NotifyDataSetChanged")
    fun updateItemDepend() {
        val out = mutableListOf<DslAdapterItem>()
        out.addAll(headerItems)
        val data = mutableListOf<DslAdapterItem>()
        dataItems.forEach { flatten(it, data) }
        val stateLayout = dslAdapterStatusItem.itemStateLayoutMap[DslAdapterStatusItem.ADAPTER_STATUS_EMPTY]
        if (statusEnabled && dataItems.isEmpty() && stateLayout != null) {
            dslAdapterStatusItem.itemState = DslAdapterStatusItem.ADAPTER_STATUS_EMPTY
            dslAdapterStatusItem.itemLayoutId = stateLayout
            out.add(attach(dslAdapterStatusItem))
        } else {
            dslAdapterStatusItem.itemState = DslAdapterStatusItem.ADAPTER_STATUS_NONE
            out.addAll(data)
            out.addAll(footerItems)
        }
        shownItems = out
        notifyDataSetChanged()
        val actions = onceActions.toList()
        onceActions.clear()
        actions.forEach { it(this) }
    }

    /** Rebinds every shown item. */
    fun updateAllItem() = notifyItemRangeChanged(0, shownItems.size)

    fun notifyItemChanged(item: DslAdapterItem) {
        val index = shownItems.indexOf(item)
        if (index >= 0) notifyItemChanged(index)
    }

    private fun flatten(item: DslAdapterItem, out: MutableList<DslAdapterItem>) {
        attach(item)
        out.add(item)
        item.itemSubList.forEach { sub ->
            sub.itemParentList = mutableListOf(item)
        }
        if (item.itemGroupExtend) item.itemSubList.forEach { flatten(it, out) }
        else item.itemSubList.forEach { attachTree(it) }
    }

    private fun attachTree(item: DslAdapterItem) {
        attach(item)
        item.itemSubList.forEach { sub ->
            sub.itemParentList = mutableListOf(item)
            attachTree(sub)
        }
    }

    private fun attach(item: DslAdapterItem): DslAdapterItem {
        item.itemDslAdapter = this
        return item
    }
}
