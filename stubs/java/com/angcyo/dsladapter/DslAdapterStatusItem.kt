/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter

/** The item shown in place of the data while the adapter is in a state (empty, loading, error). */
open class DslAdapterStatusItem : DslAdapterItem() {

    companion object {
        const val ADAPTER_STATUS_NONE = 0
        const val ADAPTER_STATUS_EMPTY = 1
        const val ADAPTER_STATUS_LOADING = 2
        const val ADAPTER_STATUS_ERROR = 3
    }

    /** State to layout. */
    val itemStateLayoutMap: MutableMap<Int, Int> = mutableMapOf(
        ADAPTER_STATUS_EMPTY to R.layout.base_empty_item,
        ADAPTER_STATUS_LOADING to R.layout.base_empty_item,
        ADAPTER_STATUS_ERROR to R.layout.base_empty_item
    )

    var itemState: Int = ADAPTER_STATUS_NONE

    var onBindStateLayout: (itemHolder: DslViewHolder, state: Int) -> Unit = { _, _ -> }

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        onBindStateLayout(itemHolder, itemState)
    }
}
