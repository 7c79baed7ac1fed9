package com.bytedance.live.sdk.player.view.wheelview.adapter;

/**
 * 滚轮的适配器
 */
public interface WheelAdapter<T> {

    /**
     * itemsCount
     *
     * @return int
     */
    int getItemsCount();

    /**
     * Get the item at the specified position in the data set
     *
     * @param index the item index
     * @return item value
     */
    T getItem(int index);

    /**
     * Get item position
     *
     * @param text target
     * @return item position
     */
    int indexOf(T text);

}
