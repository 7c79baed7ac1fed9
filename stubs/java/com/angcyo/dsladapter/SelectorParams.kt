/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter

const val OPTION_DESELECT = 0
const val OPTION_SELECT = 1
const val OPTION_MUTEX = 2

/** What a selection change does: to [item] (all items for selectorAll), select or deselect. */
data class SelectorParams(
    var item: DslAdapterItem? = null,
    var selectOption: Int = OPTION_SELECT,
    var notifyItemChange: Boolean = true,
)

fun Boolean.toSelectOption(): Int = if (this) OPTION_SELECT else OPTION_DESELECT
