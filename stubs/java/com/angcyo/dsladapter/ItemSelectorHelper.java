/*
 * Stand-in for DslAdapter's selection helper (see DslAdapter.kt): selectorModel 0 selects
 * nothing, 1 keeps one item selected, 2 any number. Items in fixedSelectorItemList keep their
 * state. Every change is reported to onItemSelectorListener. Java getters/setters, as the app
 * calls both forms.
 */
package com.angcyo.dsladapter;

import java.util.ArrayList;
import java.util.List;

public class ItemSelectorHelper {
    public static final int MODEL_NORMAL = 0;
    public static final int MODEL_SINGLE = 1;
    public static final int MODEL_MULTI = 2;

    private final DslAdapter adapter;
    private int selectorModel = MODEL_NORMAL;
    private List<DslAdapterItem> fixedSelectorItemList = new ArrayList<>();
    private OnItemSelectorListener onItemSelectorListener;

    public ItemSelectorHelper(DslAdapter adapter) {
        this.adapter = adapter;
    }

    public int getSelectorModel() { return selectorModel; }

    public void setSelectorModel(int model) { selectorModel = model; }

    public List<DslAdapterItem> getFixedSelectorItemList() { return fixedSelectorItemList; }

    public void setFixedSelectorItemList(List<DslAdapterItem> list) {
        fixedSelectorItemList = list == null ? new ArrayList<>() : list;
    }

    public OnItemSelectorListener getOnItemSelectorListener() { return onItemSelectorListener; }

    public void setOnItemSelectorListener(OnItemSelectorListener listener) { onItemSelectorListener = listener; }

    /** The selected items among those shown. */
    public List<DslAdapterItem> getSelectorItemList() {
        List<DslAdapterItem> out = new ArrayList<>();
        for (DslAdapterItem item : adapter.getValidFilterDataList()) if (item.getItemIsSelected()) out.add(item);
        return out;
    }

    public void selector(DslAdapterItem item) {
        selector(new SelectorParams(item, SelectorParams.OPTION_SELECT, true));
    }

    public void selector(SelectorParams params) {
        DslAdapterItem item = params.getItem();
        if (selectorModel == MODEL_NORMAL || item == null || fixedSelectorItemList.contains(item)) return;
        boolean select = params.getSelectOption() == SelectorParams.OPTION_SELECT;
        if (selectorModel == MODEL_SINGLE && select) {
            for (DslAdapterItem other : adapter.getValidFilterDataList()) {
                if (other != item && other.getItemIsSelected() && !fixedSelectorItemList.contains(other)) {
                    other.setItemIsSelected(false);
                    if (params.getNotify()) adapter.notifyItemChanged(other);
                }
            }
        }
        item.setItemIsSelected(select);
        if (params.getNotify()) adapter.notifyItemChanged(item);
        report(params, false);
    }

    /** Selects or deselects every item shown (multi model). */
    public void selectorAll(SelectorParams params) {
        boolean select = params.getSelectOption() == SelectorParams.OPTION_SELECT;
        for (DslAdapterItem item : adapter.getValidFilterDataList()) {
            if (!fixedSelectorItemList.contains(item)) item.setItemIsSelected(select);
        }
        if (params.getNotify()) adapter.updateAllItem();
        report(params, select);
    }

    private void report(SelectorParams params, boolean all) {
        if (onItemSelectorListener == null) return;
        List<DslAdapterItem> items = new ArrayList<>();
        List<Integer> indexes = new ArrayList<>();
        List<DslAdapterItem> shown = adapter.getValidFilterDataList();
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).getItemIsSelected()) {
                items.add(shown.get(i));
                indexes.add(i);
            }
        }
        onItemSelectorListener.onSelectorItemChange(items, indexes, all && !items.isEmpty(), params);
    }
}
