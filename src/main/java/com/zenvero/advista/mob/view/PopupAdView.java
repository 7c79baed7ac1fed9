package com.zenvero.advista.mob.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvero.advista.R;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.TemplateAd;
import com.zenvero.advista.sdk.AdLoadParams;

/** The popup (interstitial) ad: the ad image with its title, the ad logo and a close button. */
public class PopupAdView extends BaseAdView {
    private ImageView adImageView;

    public PopupAdView(Activity activity, AdLoadParams adLoadParams, AdDataProxy adDataProxy, AdDataModel adDataModel,
                       TemplateAd templateAd) {
        super(activity, adLoadParams, adDataProxy, adDataModel, templateAd);
    }

    @Override
    public void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.advista_popup_ad_layout, this, true);
        adImageView = findViewById(R.id.advista_iv_ad);
        TextView title = findViewById(R.id.advista_tv_title);
        if (title != null && adDataProxy != null) {
            title.setText(adDataProxy.getTitle());
        }
        ImageView logo = findViewById(R.id.advista_iv_ad_logo);
        if (logo != null) {
            applyLogoIcon(logo, R.drawable.advista_ads_logo_light);
        }
        ImageView close = findViewById(R.id.advista_iv_close);
        if (close != null) {
            close.setOnClickListener(v -> onCloseClick(v));
        }
        textureView = findViewById(R.id.advista_video_view);
        initTextureView();
        setInterActionListener(adImageView);
    }

    @Override
    public void onReady() {
        super.onReady();
        if (adImageView != null && adDataCache.getPrimaryBitmap() != null) {
            adImageView.setImageBitmap(adDataCache.getPrimaryBitmap());
        }
    }
}
