/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter

/**
 * Selection over the adapter's shown items: model 0 (normal) changes nothing, 1 keeps one item
 * selected, 2 any number. Items in [fixedSelectorItemList] keep their state.
 */
class ItemSelectorHelper(private val adapter: DslAdapter) {

    companion object {
        const val MODEL_NORMAL = 0
        const val MODEL_SINGLE = 1
        const val MODEL_MULTI = 2
    }

    var selectorModel: Int = MODEL_NORMAL

    var onItemSelectorListener: OnItemSelectorListener? = null

    var fixedSelectorItemList: List<DslAdapterItem>? = null

    @JvmName("onItemSelectorListener")
    fun setOnItemSelectorListener(listener: OnItemSelectorListener?) {
        onItemSelectorListener = listener
    }

    @JvmName("fixedSelectorItemList")
    fun setFixedSelectorItemList(list: List<DslAdapterItem>?) {
        fixedSelectorItemList = list
    }

    private fun isFixed(item: DslAdapterItem) = fixedSelectorItemList?.contains(item) == true

    fun getSelectorItemList(): MutableList<DslAdapterItem> = adapter.adapterItems.filter { it.itemIsSelected }.toMutableList()

    fun selector(item: DslAdapterItem) = selector(SelectorParams(item, OPTION_SELECT))

    fun selector(params: SelectorParams) {
        val item = params.item ?: return
        if (selectorModel == MODEL_NORMAL || isFixed(item)) return
        val select = params.selectOption != OPTION_DESELECT
        if (select && selectorModel == MODEL_SINGLE) {
            adapter.adapterItems.forEach { if (it !== item && !isFixed(it)) it.itemIsSelected = false }
        }
        item.itemIsSelected = select
        changed(params)
    }

    fun selectorAll(params: SelectorParams = SelectorParams()) {
        if (selectorModel == MODEL_NORMAL) return
        val select = params.selectOption != OPTION_DESELECT
        adapter.adapterItems.forEach { if (!isFixed(it)) it.itemIsSelected = select }
        changed(params)
    }

    private fun changed(params: SelectorParams) {
        if (params.notifyItemChange) adapter.notifyDataSetChanged()
        val shown = adapter.adapterItems
        val selected = shown.filter { it.itemIsSelected }
        val indexes = selected.map { shown.indexOf(it) }
        val all = shown.isNotEmpty() && shown.all { it.itemIsSelected || isFixed(it) }
        onItemSelectorListener?.onSelectorItemChange(selected.toMutableList(), indexes.toMutableList(), all, params)
    }
}
