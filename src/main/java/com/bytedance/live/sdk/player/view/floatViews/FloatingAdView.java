/*
 * Shows a single floating advertisement image chosen from the market section of the room menus,
 * with an optional exit button. setData picks the first ad entry of the matching types and hands
 * it to setFloatingAd. setFloatingAd reloads the image only when it changes and keeps the room UI
 * model's float-ad flag in step with the view's visibility. A tap notifies an optional listener,
 * then opens the ad URL through the redirect hook, an in-app web dialog or an external view
 * intent, depending on the floating flag.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;

import com.bytedance.live.common.utils.IntentUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.CommonWebViewDialog;
import com.bytedance.live.sdk.player.listener.RedirectPageListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.RoomViewUIModel;
import com.bytedance.live.sdk.player.model.SingleAdModel;
import com.bytedance.live.sdk.player.model.vo.generate.AdvertisementInfo;
import com.bytedance.live.sdk.player.model.vo.generate.Market;
import com.bytedance.live.sdk.player.model.vo.generate.Menus;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.List;
import java.util.Properties;

public class FloatingAdView extends FloatingFrameLayout implements LanguageManager.LanguageManagerListener {
    /**
     * Ad currently shown; null means none, which setFloatingAd uses to decide whether to load an
     * image and reveal the view.
     */
    private SingleAdModel mAdModel;
    private final CardView mAdCardView;
    private final ImageView mAdImage;
    private CommonWebViewDialog mCommonWebViewDialog;
    /**
     * Floating flag from the last setFloatingAd call; on a tap it chooses between the web dialog
     * and an external view intent.
     */
    private boolean mEnableFloating;
    private RoomViewUIModel roomViewUIModel;
    private final TVULiveRoomServer roomServer;
    private CustomSettings mSettings = CustomSettings.Holder.mSettings;
    private FloatingAdViewListener listener;

    public interface FloatingAdViewListener {
        void onClickAd(SingleAdModel singleAdModel);
    }

    public FloatingAdViewListener getListener() {
        return this.listener;
    }

    public FloatingAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovable(this.mSettings.isFloatAdMovable());
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_ad, this);
        this.roomServer = TVULiveRoomServer.Holder.getServer();
        this.roomViewUIModel = this.roomServer.getRoomViewUIManager().getRoomViewUIModel();
        this.mAdImage = (ImageView) findViewById(R.id.ad_image);
        this.mAdCardView = (CardView) findViewById(R.id.ad_cardview);
        if (this.mSettings.isFloatAdShowBounds()) {
            // The card colour is chosen once at construction from global settings.
            this.mAdCardView.setCardBackgroundColor(-1);
        } else {
            this.mAdCardView.setCardBackgroundColor(0);
        }
        // Starts at 4, not the 8 that setSelfVisible(false) uses, so setFloatingAd's
        // getVisibility() != 8 check reveals a fresh view while one closed with the exit button
        // stays hidden.
        setVisibility(4);
        setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FloatingAdView.this.onAdClick(view);
            }
        });
        findViewById(R.id.exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                FloatingAdView.this.onExitClick(view);
            }
        });
    }

    private void onAdClick(View v) {
        SingleAdModel singleAdModel = this.mAdModel;
        if (singleAdModel == null) {
            return;
        }
        // The listener is told first, even when the URL is empty and nothing opens.
        FloatingAdViewListener floatingAdViewListener = this.listener;
        if (floatingAdViewListener != null) {
            floatingAdViewListener.onClickAd(singleAdModel);
        }
        String url = this.mAdModel.getUrl();
        // An empty URL ends here, and so does a redirect hook that returns true, which replaces
        // the built-in handling.
        if (TextUtils.isEmpty(url) || RedirectPageListener.invokeListener(getContext(), RedirectPageListener.Entrance.FLOATING_ADVERTISEMENT.value, url, this.mEnableFloating)) {
            return;
        }
        // Without floating, the URL goes to an external viewer through the intent helper.
        if (!this.mEnableFloating) {
            Uri uri = Uri.parse(url);
            IntentUtils.attemptViewUri(getContext(), uri);
            return;
        }
        this.mCommonWebViewDialog = new CommonWebViewDialog(getContext(), url, R.style.TvuLiveBottomDialog);
        this.mCommonWebViewDialog.setUrl(url);
        this.mCommonWebViewDialog.show();
    }

    private void onExitClick(View v) {
        setSelfVisible(false);
    }

    public void setFloatingAd(SingleAdModel model, boolean enableFloating, boolean showExit) {
        this.mEnableFloating = enableFloating;
        // A null model clears the ad and hides the view; hideFloatingAd takes this path.
        if (model == null) {
            this.mAdModel = null;
            setSelfVisible(false);
            return;
        }
        // Exit button visibility is applied on every non-null call, even when the rest of the
        // method is skipped below.
        findViewById(R.id.exit_btn).setVisibility(showExit ? 0 : 8);
        // The same ad, judged by SingleAdModel.equals, that is already visible changes nothing
        // further.
        if (this.mAdModel != null && this.mAdModel.equals(model) && getVisibility() == 0) {
            return;
        }
        // The image loads when there was no previous ad or its image differs; a new ad with the
        // same image keeps the loaded picture.
        if (this.mAdModel == null || !this.mAdModel.getImage().equals(model.getImage())) {
            UIUtil.loadImage(this.mAdImage, model.getImage());
        }
        // After a null model, or on the first call, the view is revealed even if the user closed
        // it earlier.
        if (this.mAdModel == null) {
            setSelfVisible(true);
        }
        // A replacement ad is revealed only if the view was not closed with the exit button, which
        // leaves visibility at 8; for example, after exit, a new ad stays hidden until a null
        // model resets mAdModel.
        if (getVisibility() != 8) {
            setSelfVisible(true);
        }
        this.mAdModel = model;
    }

    private void setSelfVisible(boolean selfVisible) {
        int i = 0;
        if (!selfVisible) {
            i = 8;
        }
        setVisibility(i);
        // The float-ad flag in the room UI model is mirrored here alongside the logical-visibility
        // update.
        this.roomViewUIModel.setShowFloatAdvertisementCard(selfVisible);
        updateLogicVisible(selfVisible);
    }

    public void hideFloatingAd() {
        setFloatingAd(null, false, true);
    }

    public void setData(Menus menus) {
        if (menus == null) {
            return;
        }
        Market marketModel = menus.getMarket();
        List<AdvertisementInfo> adInfo = marketModel.getAdvertisementInfo();
        // Each market flag counts as on only when it equals 1.
        boolean isPageUpperAdvertisementEnable = marketModel.getIsPageUpperAdvertisementEnable() == 1;
        boolean pageUpperAdFloatingEnable = marketModel.getIsPageUpperAdFloatingEnable() == 1;
        // showExit is true unless the close flag equals 1.
        boolean isPageUpperAdvertisementCloseEnable = marketModel.getIsPageUpperAdvertisementCloseEnable() != 1;
        if (!isPageUpperAdvertisementEnable) {
            hideFloatingAd();
            return;
        }
        for (int i = 0; i < adInfo.size(); i++) {
            AdvertisementInfo advertisementInfo = adInfo.get(i);
            // Only the first entry with advertisement type 2 and page type 3 is used; later
            // matches are ignored, and no match hides the ad.
            if (advertisementInfo.getAdvertisementType() == 2 && advertisementInfo.getPageAdvertisementType() == 3) {
                setFloatingAd(new SingleAdModel(advertisementInfo.getId(), advertisementInfo.getPageAdvertisementType(), advertisementInfo.getAdvertisementContent(), advertisementInfo.getAdvertisementRedirectUrl()), pageUpperAdFloatingEnable, isPageUpperAdvertisementCloseEnable);
                return;
            }
        }
        hideFloatingAd();
    }

    public void setListener(FloatingAdViewListener listener) {
        this.listener = listener;
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener is dropped on detach, so a reattached view needs setListener again to
        // report taps.
        this.listener = null;
    }

    @Override // com.bytedance.live.sdk.player.logic.LanguageManager.LanguageManagerListener
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int moduleEnable, Properties params) {
    }
}
