package com.bytedance.live.sdk.player.view.wheelview.interfaces;

/**
 * Picker view required entity must implement the interface
 */
public interface IPickerViewData {

    /**
     * return item's text
     */
    String getPickerViewText();

}
