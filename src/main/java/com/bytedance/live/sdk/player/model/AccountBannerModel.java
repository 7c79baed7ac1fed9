/*
 * Data-binding model for the business-account banner. setData copies market data from the menus
 * into bindable fields, and each setter notifies its binding. The account name is localized and
 * truncated for display, while the raw value is kept so onLanguageChanged can redo it.
 * redirectPage opens the head image's link and lets a registered redirect listener handle it
 * first.
 */
package com.bytedance.live.sdk.player.model;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.BusinessAccountInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Market;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;

import java.util.Properties;

public class AccountBannerModel extends BaseObservable implements LanguageManager.LanguageManagerListener {

    @Bindable
    private String mAccountName;
    @Bindable
    private String mAccountHeadImage;
    @Bindable
    private long mHostAccountId;
    private String mAccountHeadRedirectUrl;

    /**
     * Unlocalized name as received; this is the source used to localize the name again when the
     * language changes.
     */
    private String mAccountNameBeforeSplit;

    @Bindable
    private boolean mBusinessAccountEnable;

    /**
     * Plain int flag that is not bound, so changing it notifies nothing.
     */
    private int IsFollowEnable;

    private int mCurLanguageIdx;

    /**
     * Changed only through setForceGone; setData never touches it.
     */
    @Bindable
    private boolean mForceGone; //强制消失

    public String getAccountName() {
        return mAccountName;
    }

    public void setAccountName(String accountName) {
        mAccountNameBeforeSplit = accountName;
        String mAccountNameAfterSplit = LanguageManager.getLanguageString(accountName);
        //撑不下用户名的处理规则是：长度大于20个字符就自动截取~加上省略号
        if (mAccountNameAfterSplit.length() > 20) {
            // A 25-character localized name becomes its first 20 characters plus "...", 23
            // characters in all.
            mAccountNameAfterSplit = mAccountNameAfterSplit.substring(0, 20) + "...";

        }
        // Notifies only when the displayed text changes, for example not when a language switch
        // yields the same text.
        if (!mAccountNameAfterSplit.equals(mAccountName)) {
            mAccountName = mAccountNameAfterSplit;
            notifyPropertyChanged(BR.accountName);
        }
    }

    public String getAccountHeadImage() {
        return mAccountHeadImage;
    }

    /**
     * Notifies on every call, even when the value is unchanged.
     */
    public void setAccountHeadImage(String accountHeadImage) {
        mAccountHeadImage = accountHeadImage;
        notifyPropertyChanged(BR.accountHeadImage);
    }

    public String getAccountHeadRedirectUrl() {
        return mAccountHeadRedirectUrl;
    }

    public void setAccountHeadRedirectUrl(String accountHeadRedirectUrl) {
        mAccountHeadRedirectUrl = accountHeadRedirectUrl;
    }

    public boolean isBusinessAccountEnable() {
        return mBusinessAccountEnable;
    }

    public int isFollowEnable() {
        return IsFollowEnable;
    }

    public void setIsFollowEnable(int isFollowEnable) {
        IsFollowEnable = isFollowEnable;
    }

    public void setBusinessAccountEnable(boolean businessAccountEnable) {
        mBusinessAccountEnable = businessAccountEnable;
        Log.d("TAG", "setBusinessAccountEnable: "+mBusinessAccountEnable);
        notifyPropertyChanged(BR.businessAccountEnable);
    }

    /**
     * Missing menus or market leave every field as it was; missing account info still lets the
     * enable flag update.
     */
    public void setData(Menus menus) {
        if (menus == null) {
            return;
        }

        Market market = menus.getMarket();
        if (market == null) {
            return;
        }

        // Only the value 1 counts as enabled.
        setBusinessAccountEnable(parseBoolean(market.getIsBusinessAccountEnable()));
        BusinessAccountInfo businessAccountInfo = market.getBusinessAccountInfo();
        if (businessAccountInfo == null) {
            return;
        }

        setAccountName(businessAccountInfo.getAccountName());
        setAccountHeadImage(businessAccountInfo.getAccountHeadImage());
        setAccountHeadRedirectUrl(businessAccountInfo.getAccountHeadRedirectUrl());
        setIsFollowEnable(businessAccountInfo.getIsFollowEnable());
        setHostAccountId(businessAccountInfo.getHostAccountId());
    }

    public void redirectPage(Activity activity) {
        if(TextUtils.isEmpty(mAccountHeadRedirectUrl)) {
            return;
        }

        // A registered redirect listener gets the URL first; a true result means it handled it,
        // and no intent is started.
        if (RedirectPageListener.invokeListener(activity, RedirectPageListener.Entrance.BUSINESS_ACCOUNT.value, mAccountHeadRedirectUrl, false)) {
            return;
        }

        // With no listener taking it, the URL is parsed and offered to the system as a view
        // intent.
        Uri uri = Uri.parse(mAccountHeadRedirectUrl);
        IntentUtils.attemptViewUri(activity, uri);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int index, Properties properties) {
        // There is nothing to redo when no name, or only an empty one, has been set.
        if (!StringUtils.isEmpty(mAccountNameBeforeSplit)) {
            setAccountName(mAccountNameBeforeSplit);
        }
    }

    private boolean parseBoolean(int integer) {
        return integer == 1;
    }

    public boolean isForceGone() {
        return mForceGone;
    }

    public void setForceGone(boolean forceGone) {
        mForceGone = forceGone;
        notifyPropertyChanged(BR.forceGone);
    }

    public long getHostAccountId() {
        return mHostAccountId;
    }

    public void setHostAccountId(long hostAccountId) {
        // An unchanged ID returns early, so the binding is not notified again.
        if (mHostAccountId == hostAccountId) {
            return;
        }

        mHostAccountId = hostAccountId;
        notifyPropertyChanged(BR.hostAccountId);
    }
}
