/*
 * Backs the portrait live room layout. It holds that room's generated binding and uses it to
 * toggle clear screen mode and load the blurred background image. It also opens the more-functions
 * dialog and exposes a bindable soft keyboard flag.
 */
package com.bytedance.live.sdk.player.model;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.trasformation.BlurTransformation;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.view.PortraitLiveRoomRootView;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

public class PortraitPageModel extends BaseObservable {
    /**
     * The room layout binding; the methods below use it to reach the root view and the background
     * ImageView.
     */
    TvuPortraitLiveRoomLayoutBinding roomLayoutBinding;
    @Bindable
    private boolean mIsClearScreen;

    private String mobileBackImage;

    /**
     * 是否显示键盘
     */
    @Bindable
    private boolean showSoftKeyBoard;

    public PortraitPageModel(TvuPortraitLiveRoomLayoutBinding roomLayoutBinding) {
        this.roomLayoutBinding = roomLayoutBinding;
    }

    public void changeClearScreen(boolean isClearScreen) {
        // Looks up the root view by id inside the binding's root; if none is found, the call does
        // nothing.
        PortraitLiveRoomRootView liveRoomRoot = ((PortraitLiveRoomRootView) roomLayoutBinding.getRoot().findViewById(R.id.root_layout));
        if (liveRoomRoot != null) {
            liveRoomRoot.changeClearScreen(isClearScreen);
        }
    }

    public boolean isShowSoftKeyBoard() {
        return showSoftKeyBoard;
    }

    public void setShowSoftKeyBoard(boolean showSoftKeyBoard) {
        // Notifies on every call, even when the value is unchanged.
        this.showSoftKeyBoard = showSoftKeyBoard;
        notifyPropertyChanged(BR.showSoftKeyBoard);
    }

    public void showMoreDialog(View view) {
        // The dialog receives this model, so it can act on the same room state.
        new MoreFunctionDialog(view.getContext(), this).show();
    }

    public String getMobileBackImage() {
        return mobileBackImage;
    }

    public TvuPortraitLiveRoomLayoutBinding getRoomLayoutBinding() {
        return roomLayoutBinding;
    }

    public void setMobileBackImage(String mobileBackImage) {
        // The same URL returns early, which avoids reloading and blurring the image again.
        if (StringUtils.equals(this.mobileBackImage, mobileBackImage)) {
            return;
        }
        this.mobileBackImage = mobileBackImage;
        ImageView portraitBgImage = roomLayoutBinding.portraitBgImage;
        // The image is loaded with a BlurTransformation into the layout's portraitBgImage view.
        ImageLoadWrapper.getImageLoad(mobileBackImage, portraitBgImage)
                .setBitmapTransformation(new BlurTransformation(30))
                .startLoad();
    }
}
