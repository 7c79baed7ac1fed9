/*
 * Builds the room's share link and starts sharing when the share control is tapped. On
 * construction it asks the service for the H5 room address. Each tap fetches poster info, may
 * fetch an invite token, and then assembles the link from a custom address or the H5 address with
 * query parameters. The link goes to a configured share listener, or to the built-in share dialog
 * when no listener handles it.
 */
package com.bytedance.live.sdk.player.model;

import android.net.Uri;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.ShareDialog;
import com.bytedance.live.sdk.player.model.vo.response.InviteTokenResponse;
import com.bytedance.live.sdk.player.model.vo.response.PosterInfoResponse;
import com.bytedance.live.sdk.player.model.vo.response.ShareUrlResponse;
import com.bytedance.live.sdk.player.model.vo.server.PosterInfoResult;

public class ShareModel extends BaseObservable {

    @Bindable
    private boolean mEnableShare;

    private TVULiveRoomServer roomServer;
    private ServiceApi serviceApi;
    private String h5RoomUrl;
    /**
     * Cached once fetched and reused by later shares until clearInviteToken clears it.
     */
    private String inviteToken;
    private String shareUrl;
    private PosterInfoResult posterInfo;

    /**
     * Blocks overlapping share requests while one is in flight.
     */
    private boolean isRequesting;


    public ShareModel() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        serviceApi = roomServer.getServiceApi();

        // Runs asynchronously, so h5RoomUrl stays null until this succeeds; a failure leaves it
        // unset.
        serviceApi.getShareUrl(new ServiceApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String data) {
                ShareUrlResponse response = JSONUtil.parse(data, ShareUrlResponse.class);
                // A response without a result leaves the H5 address unset.
                if (response.getResult() == null) {
                    return;
                }
                setH5RoomUrl(response.getResult().getH5Address());
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    public void setH5RoomUrl(String h5RoomUrl) {
        this.h5RoomUrl = h5RoomUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public PosterInfoResult getPosterInfo() {
        return posterInfo;
    }

    public boolean isEnableShare() {
        return mEnableShare;
    }

    public void setEnableShare(boolean enableShare) {
        this.mEnableShare = enableShare;
        notifyPropertyChanged(BR.enableShare);
    }

    public void clearInviteToken() {
        inviteToken = null;
    }

    public void onClickShare(View view) {
        if (isRequesting) {
            return;
        }
        isRequesting = true;

        resolveShareUrl(shareUrl -> {
            // The guard is released 300 ms after the result arrives, which also absorbs quick
            // repeated taps.
            view.postDelayed(() -> isRequesting = false, 300);

            // An empty link, from a failed poster request or from having no usable address, ends
            // the share silently.
            if (StringUtils.isEmpty(shareUrl)) {
                return;
            }
            setShareUrl(shareUrl);

            if (CustomSettings.Holder.mSettings.getShareListener() != null) {
                // A listener that returns true has handled the share itself, so the dialog is
                // skipped.
                if (CustomSettings.Holder.mSettings.getShareListener().onShare(roomServer.getContext(), shareUrl)) {
                    return;
                }
            }

            new ShareDialog(roomServer.getContext()).show();
        });
    }

    private void resolveShareUrl(Consumer<String> consumer) {
        serviceApi.getPosterInfo(new ServiceApi.ResultCallback<PosterInfoResponse>() {
            @Override
            public void onSuccess(PosterInfoResponse data) {
                posterInfo = data.getResult();

                // A token is requested only for a user with a nickname, and only when none is
                // cached.
                if (!StringUtils.isEmpty(serviceApi.getNickName()) && StringUtils.isEmpty(inviteToken)) {
                    serviceApi.getInviteToken(new ServiceApi.ResultCallback<InviteTokenResponse>() {
                        @Override
                        public void onSuccess(InviteTokenResponse data) {
                            inviteToken = data.getResult().getInviterToken();
                            consumer.accept(generateUrl());
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // A failed token request still produces a link, just without the
                            // inviter parameter.
                            consumer.accept(generateUrl());
                        }
                    });
                } else {
                    consumer.accept(generateUrl());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // Null tells the caller that the request failed, and the caller then stops.
                consumer.accept(null);
            }
        });
    }

    private String generateUrl() {
        String address = posterInfo.getCustomAddress();
        // A custom address from poster info takes precedence over the H5 room address.
        if (StringUtils.isEmpty(address)) {
            address = h5RoomUrl;
        }

        if (StringUtils.isEmpty(address)) {
            // Null when neither address is available, for example before the H5 address request
            // has returned.
            return null;
        }

        Uri.Builder builder = Uri.parse(address).buildUpon();
        if (!StringUtils.isEmpty(inviteToken)) {
            builder.appendQueryParameter("inviter_token", inviteToken);
        }

        // The portrait marker is added only when the link falls back to the H5 room address.
        if (posterInfo.getLiveType() == 1 && StringUtils.isEmpty(posterInfo.getCustomAddress())) {//竖屏直播
            //竖屏直播间标识
            builder.appendQueryParameter("portrait", "1");
        }

        return builder.build().toString();
    }
}
