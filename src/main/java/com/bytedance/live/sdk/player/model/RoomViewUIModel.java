/*
 * Computes room-level UI flags. hotCountVisible is derived from two other observable models, and
 * the two floating card flags are set directly. registerHotCountEvent stores an AccountBannerModel
 * and a FusionPlayerModel and puts one shared callback on both. A change to either watched
 * property then recomputes hotCountVisible. Each setter notifies bindings only when its value
 * changes.
 */
package com.bytedance.live.sdk.player.model;

import android.util.Pair;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;
import androidx.databinding.Observable;

import com.bytedance.live.sdk.BR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RoomViewUIModel extends BaseObservable {
    private AccountBannerModel mAccountBannerModel;
    private FusionPlayerModel mFusionPlayerModel;

    @Bindable
    private boolean hotCountVisible;

    @Bindable
    private boolean isShowFloatShoppingCard = false;
    @Bindable
    private boolean isShowFloatAdvertisementCard = false;


    /**
     * Shared by both observed models; it runs every work entry whose id set contains the changed
     * property id.
     */
    private OnPropertyChangedCallback workCallback = new OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable observable, int i) {
            for (Pair<Set<Integer>, Runnable> pair : propertyChangedWorkList) {
                if (pair.first.contains(i)) {
                    pair.second.run();
                }
            }
        }
    };

    /**
     * 监听属性变化的工作回调列表
     */
    private final List<Pair<Set<Integer>, Runnable>> propertyChangedWorkList = new ArrayList<>();

    /**
     * Must be called before updateHotCountVisible, which reads both stored models. Each call adds
     * another work entry and registers the callback again.
     */
    public void registerHotCountEvent(AccountBannerModel accountModel, FusionPlayerModel fusionPlayerModel) {
        this.mFusionPlayerModel = fusionPlayerModel;
        this.mAccountBannerModel = accountModel;
        /**
         * 人气值显示显示控制
         */
        this.propertyChangedWorkList.add(new Pair<>(new HashSet<>(Arrays.asList(BR.businessAccountEnable, BR.peopleCountEnable)), this::updateHotCountVisible));

        mFusionPlayerModel.addOnPropertyChangedCallback(workCallback);
        mAccountBannerModel.addOnPropertyChangedCallback(workCallback);
    }

    public void updateHotCountVisible() {
        // The count shows only when people count is enabled and the business account banner is
        // off. For example, true and true gives true && false, which hides it.
        setHotCountVisible(mFusionPlayerModel.isPeopleCountEnable() && !mAccountBannerModel.isBusinessAccountEnable());
    }

    @Bindable
    public boolean isHotCountVisible() {
        return hotCountVisible;
    }

    public void setHotCountVisible(boolean hotCountVisible) {
        if (this.hotCountVisible == hotCountVisible) {
            return;
        }
        this.hotCountVisible = hotCountVisible;
        notifyPropertyChanged(BR.hotCountVisible);
    }

    public boolean isShowFloatShoppingCard() {
        return isShowFloatShoppingCard;
    }

    public void setShowFloatShoppingCard(boolean enableFloatCard) {
        // Notifies only on an actual change, so bound views do not refresh again for the same
        // value.
        if(isShowFloatShoppingCard != enableFloatCard){
            isShowFloatShoppingCard = enableFloatCard;
            notifyPropertyChanged(BR.isShowFloatShoppingCard);
        }
    }

    public boolean isShowFloatAdvertisementCard() {
        return isShowFloatAdvertisementCard;
    }

    public void setShowFloatAdvertisementCard(boolean isShowFloatAdvertisementCard) {
        if(this.isShowFloatAdvertisementCard != isShowFloatAdvertisementCard){
            this.isShowFloatAdvertisementCard = isShowFloatAdvertisementCard;
            notifyPropertyChanged(BR.isShowFloatAdvertisementCard);
        }
    }
}
