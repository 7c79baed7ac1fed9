/*
 * Stand-in for DslAdapter's status item (see DslAdapter.kt): the row shown instead of the data,
 * with the layout registered for its state; the app registers the empty state (1).
 */
package com.angcyo.dsladapter

class DslAdapterStatusItem : DslAdapterItem() {

    companion object {
        const val ADAPTER_STATUS_NONE = 0
        const val ADAPTER_STATUS_EMPTY = 1
    }

    var itemState: Int = ADAPTER_STATUS_NONE

    /** State -> layout. */
    val itemStateLayoutMap: MutableMap<Int, Int> = mutableMapOf()

    var onBindStateLayout: ((itemHolder: DslViewHolder, state: Int) -> Unit)? = null

    override fun onItemBind(itemHolder: DslViewHolder, itemPosition: Int, adapterItem: DslAdapterItem, payloads: List<Any>) {
        super.onItemBind(itemHolder, itemPosition, adapterItem, payloads)
        onBindStateLayout?.invoke(itemHolder, itemState)
    }
}
