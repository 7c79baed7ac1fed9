package com.bytedance.live.sdk.player.view.tvuSinglePlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.live.common.env.BDLiveConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import stub.live.LiveSdkServer;

/** The single player view in a room joined the way the app's live screen joins it. */
@RunWith(RobolectricTestRunner.class)
public class TVUSinglePlayerViewTest {

    @Test
    public void singlePlayerShowsTheLiveRoomItIsJoinedTo() throws Exception {
        LiveSdkServer server = LiveSdkServer.start().useAsSdkHost();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        if (!BDLiveEnv.hasInit()) {
            BDLiveEnv.init(new BDLiveConfig.Builder().setApplicationContext(activity.getApplication())
                    .setAppId("galravik-test").setLiveLicenseUri("assets:///live-sdk.lic").build());
        }
        TVUSinglePlayerView single = new TVUSinglePlayerView(activity);
        activity.setContentView(single);
        single.init(new InitConfig());
        assertNotNull(single.getInnerPlayerView());

        TVULiveRoomServer room = new TVULiveRoomServer(activity, 1001, "start-token-1001", 1);
        room.setRoomAuthMode(TVULiveRoom.TVURoomAuthMode.CUSTOM);
        room.setPlayerView(single.getInnerPlayerView());
        room.start();
        for (int i = 0; i < 400 && single.getLiveRoomStatus() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        assertEquals(FusionPlayerModel.PlayStatus.LIVE.value, single.getLiveRoomStatus());
        room.closeRoom();
        server.stop();
    }
}
