package com.bytedance.live.sdk.player.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import com.bytedance.live.sdk.databinding.TvuPortraitLiveRoomLayoutBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.activity.roomview.ActivityRoomViewBridge;
import com.bytedance.live.sdk.player.activity.roomview.JoinRoomConfig;
import com.bytedance.live.sdk.player.activity.roomview.PortraitLiveRoomView;
import com.bytedance.live.sdk.player.activity.roomview.RoomViewEventObserver;
import com.bytedance.live.sdk.player.listener.LiveRoomStatusListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;

/**
 * The screen of the full portrait live room: it shows a PortraitLiveRoomView, joins the room
 * named by its intent (the extras the room view writes for the float window, plus the start
 * token) and forwards its activity callbacks to the view. TVULiveRoom.leaveLiveRoom finishes it.
 */
public class PortraitLiveRoomActivity extends AppCompatActivity {

    public static final String EXTRA_ACTIVITY_ID = "intent_bdlive_pull_activity_id";
    public static final String EXTRA_AUTH_MODE = "intent_bdlive_auth_mode";
    public static final String EXTRA_TOKEN = "intent_bdlive_token";

    private PortraitLiveRoomView roomView;

    private ActivityRoomViewBridge roomViewBridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The room view reads the requested orientation to place its player (portrait: in the
        // video container under the room's controls); the manifest's value isn't read back by
        // every host, so it is requested here as well.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        LiveRoomStatusListener statusListener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
        if (statusListener != null) {
            statusListener.onLiveRoomActivityCreate(this);
        }
        roomView = new PortraitLiveRoomView(this);
        setContentView(roomView);
        roomView.getRoomViewEventObserver().addListener(new RoomViewEventObserver.Listener() {
            @Override
            public void onPortraitRoomViewBindingAvailable(TvuPortraitLiveRoomLayoutBinding binding) {
                LiveRoomStatusListener listener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
                if (listener != null) {
                    listener.onPortraitLiveRoomBindingAvailable(binding, LanguageManager.getInstance());
                }
            }
        });

        Intent intent = getIntent();
        TVULiveRoom.TVURoomAuthMode authMode = (TVULiveRoom.TVURoomAuthMode) intent.getSerializableExtra(EXTRA_AUTH_MODE);
        roomViewBridge = new ActivityRoomViewBridge(this);
        roomView.joinLiveRoom(roomViewBridge, new JoinRoomConfig(
                intent.getLongExtra(EXTRA_ACTIVITY_ID, 0),
                intent.getStringExtra(EXTRA_TOKEN),
                authMode == null ? TVULiveRoom.TVURoomAuthMode.PUBLIC : authMode));
    }

    @Override
    protected void onResume() {
        super.onResume();
        LiveRoomStatusListener statusListener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
        if (statusListener != null) {
            statusListener.onLiveRoomActivityResume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LiveRoomStatusListener statusListener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
        if (statusListener != null) {
            statusListener.onLiveRoomActivityPause(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        roomViewBridge.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        roomViewBridge.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return roomViewBridge.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        roomView.destroy();
        LiveRoomStatusListener statusListener = CustomSettings.Holder.mSettings.getLiveRoomStatusListener();
        if (statusListener != null) {
            statusListener.onLiveRoomActivityDestroy(this);
        }
        super.onDestroy();
    }
}
