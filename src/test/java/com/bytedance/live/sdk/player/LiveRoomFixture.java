package com.bytedance.live.sdk.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;

import com.bytedance.live.common.env.BDLiveConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.view.PlayerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.live.LiveSdkServer;

/** A live room joined the way the app's live screen does it, against the stand-in live server. */
public final class LiveRoomFixture implements ITVULiveRoomServerListener {

    final LiveSdkServer server;
    final Activity activity;
    TVULiveRoomServer room;
    ActivityResult joined;
    Integer failCode;
    String failMessage;

    LiveRoomFixture() throws Exception {
        server = LiveSdkServer.start().useAsSdkHost();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!BDLiveEnv.hasInit()) {
            BDLiveEnv.init(new BDLiveConfig.Builder()
                    .setApplicationContext(activity.getApplication())
                    .setAppId("galravik-test")
                    .setLiveLicenseUri("assets:///live-sdk.lic")
                    .build());
        }
    }

    /** As the app's live screen: TVULiveRoomServer(context, id, token, 1), CUSTOM mode, player view, listener, start. */
    LiveRoomFixture join(long activityId, String startToken) {
        room = new TVULiveRoomServer(activity, activityId, startToken, 1);
        room.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.CUSTOM);
        // the player view as the SDK's own single player view inflates it
        room.setPlayerView((PlayerView) LayoutInflater.from(activity).inflate(R.layout.tvu_player_layout, null));
        room.setListener(this);
        room.start();
        await(() -> joined != null || failCode != null);
        return this;
    }

    /** Runs the main looper (and its delayed work) until the condition holds, for at most 20 s. */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    void close() {
        if (room != null) room.closeRoom();
        server.stop();
    }

    @Override
    public void onGetRoomDataSuccess(ActivityResult result) {
        joined = result;
    }

    @Override
    public void onGetRoomDataFailed(int code, String msg) {
        failCode = code;
        failMessage = msg;
    }

    @Override
    public void liveRoomStatusChange(int status) {
    }

    @Override
    public void playerStatusChange(int status) {
    }
}
