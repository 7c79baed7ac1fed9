/*
 * Hot-count view that inflates its layout and binds the shared custom settings when constructed,
 * then receives its player model once a room server is attached.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuPortraitHotCountBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

public class TVUPeopleHotCountView extends FrameLayout {

    TvuPortraitHotCountBinding binding;
    public TVUPeopleHotCountView(Context context) {
        this(context, null);
    }

    public TVUPeopleHotCountView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_portrait_hot_count, this, true);
        binding.setCustomSetting(CustomSettings.Holder.mSettings);

    }
    public void attachRoomServer(TVULiveRoomServer roomServer) {
        // The constructor has already made binding non-null, so this can be called any time after
        // creation. Until it is called, the layout has no player model.
        binding.setPlayerModel(roomServer.getPlayerModel());
    }
}
