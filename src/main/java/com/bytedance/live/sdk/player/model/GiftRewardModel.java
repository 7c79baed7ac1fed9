/*
 * Holds an observable on/off flag for gift rewards that starts false, and its setter notifies
 * BR.enableGiftReward on every call, even when the value does not change.
 */
package com.bytedance.live.sdk.player.model;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;

public class GiftRewardModel extends BaseObservable {
    @Bindable
    private boolean enableGiftReward = false;

    public boolean isEnableGiftReward() {
        return enableGiftReward;
    }

    public void setEnableGiftReward(boolean enableGiftReward) {
        this.enableGiftReward = enableGiftReward;
        notifyPropertyChanged(BR.enableGiftReward);
    }
}
