/*
 * Bindable model of one ad, holding its image, target URL, id and page-ad type.
 * ShoppingCardItemModel builds one per card click to log the event. onClickAd turns a view click
 * into a CLICK_AD MessageWrapper on the injected EventBus. It does so only when a URL is present
 * and a bus has been set, and repeated fast clicks are dropped per view id through ClickUtil.
 */
package com.bytedance.live.sdk.player.model;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.util.ClickUtil;

import org.greenrobot.eventbus.EventBus;

public class SingleAdModel extends BaseObservable {

    private static final String TAG = "SingleAdModel";

    @Bindable
    private String mImage;
    private String mUrl;
    private int pageAdType;
    private long adId;
    /**
     * Null until setEventBus is called; while null, onClickAd posts nothing.
     */
    private EventBus mEventBus;

    public SingleAdModel(long id, int pageAdType, String image, String url){
        super();

        mImage = image;
        mUrl = url;
        this.pageAdType = pageAdType;
        this.adId = id;
    }

    public void setImage(String image) {
        mImage = image;
        notifyPropertyChanged(BR.image);
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getImage() {
        return mImage;
    }

    /**
     * The debounce key joins TAG with the view id, so fast double clicks are tracked separately
     * for each view.
     */
    public void onClickAd(View view) {
        if (!TextUtils.isEmpty(mUrl) && mEventBus != null) {
            if (ClickUtil.isFastDoubleClick(TAG + view.getId())) {
                return;
            }

            mEventBus.post(new MessageWrapper(MessageWrapper.Code.CLICK_AD, this));
        }
    }

    public EventBus getEventBus() {
        return mEventBus;
    }

    public void setEventBus(EventBus eventBus) {
        mEventBus = eventBus;
    }

    public int getPageAdType() {
        return pageAdType;
    }

    public void setPageAdType(int pageAdType) {
        this.pageAdType = pageAdType;
    }

    public long getAdId() {
        return adId;
    }

    public void setAdId(long adId) {
        this.adId = adId;
    }

    /**
     * Equality uses only image and URL, null-tolerant through TextUtils.equals. Ads with different
     * ids or page-ad types but the same image and URL compare equal.
     */
    @Override
    public boolean equals(Object object) {
        // 1. Guard for identity.
        if (object == this) {
            return true;
        }

        // 2. Guard for type.
        if (object.getClass() != getClass()) {
            return false;
        }

        // 3. Cast object to SingleAdModel.
        SingleAdModel model = (SingleAdModel) object;

        // 4. Compare the data members.
        return !(!TextUtils.equals(model.mImage, mImage) ||
                !TextUtils.equals(model.mUrl, mUrl));
    }
}
