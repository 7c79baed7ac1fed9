/*
 * Stand-in for DslAdapter (com.angcyo.dsladapter), which no registry serves: the adapter, items,
 * holder, selection helper and status item the app calls, on RecyclerView. Items carry their
 * layout and bind code; expanded items show their sub-items below them; selection follows the
 * normal / single / multiple models.
 */
package com.angcyo.dsladapter;

import java.util.List;

/** Told the selected items (and their positions in the shown list) after each selection change. */
public interface OnItemSelectorListener {
    void onSelectorItemChange(List<DslAdapterItem> selectorItems, List<Integer> selectorIndexList,
                              boolean isSelectorAll, SelectorParams selectorParams);
}
