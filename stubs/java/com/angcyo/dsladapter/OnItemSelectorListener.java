/*
 * Stand-in for DslAdapter's selection listener (see DslAdapter.kt). Java, so that Kotlin
 * overrides may take the lists as List or MutableList.
 */
package com.angcyo.dsladapter;

import java.util.List;

public interface OnItemSelectorListener {
    /** After a selection change: the selected items and their positions among the items shown. */
    default void onSelectorItemChange(List<DslAdapterItem> selectorItems, List<Integer> selectorIndexList,
                                      boolean isSelectorAll, SelectorParams selectorParams) {
    }
}
