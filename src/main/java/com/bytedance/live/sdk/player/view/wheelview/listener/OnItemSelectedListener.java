package com.bytedance.live.sdk.player.view.wheelview.listener;

/**
 * Called with the index of the newly selected item.
 */
public interface OnItemSelectedListener {
    /**
     * item selected
     *
     * @param index the item index
     */
    void onItemSelected(int index);
}
