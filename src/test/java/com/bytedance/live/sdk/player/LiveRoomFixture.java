package com.bytedance.live.sdk.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import com.bytedance.live.common.env.BDLiveConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.activity.PortraitLiveRoomActivity;
import com.bytedance.live.sdk.player.listener.ITVULiveRoomServerListener;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.util.ClickUtil;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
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
        initEnv(activity.getApplication());
    }

    private static void initEnv(Context app) {
        if (!BDLiveEnv.hasInit()) {
            BDLiveEnv.init(new BDLiveConfig.Builder()
                    .setApplicationContext(app)
                    .setAppId("galravik-test")
                    .setLiveLicenseUri("assets:///live-sdk.lic")
                    .build());
        }
    }

    /**
     * Clears the SDK's click throttles (per key, and the one shared time of isFastClick): they are
     * static and outlive a test, while each test's clock starts again at 100 ms, so an earlier
     * test's click would swallow this test's clicks.
     */
    public static void resetClickThrottles() {
        ClickUtil.clearCache();
        try {
            Field lastClickTime = ClickUtil.class.getDeclaredField("lastClickTime");
            lastClickTime.setAccessible(true);
            lastClickTime.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Opens the portrait room screen on a room of the stand-in server (started by the caller), as its example does, and
     * waits until the room has its data (the screen and its bottom bar show before that; the viewer's sign-in, the room's
     * settings and its risk warning come with the data).
     */
    public static ActivityController<PortraitLiveRoomActivity> openPortraitRoom(long activityId, String startToken, TVULiveRoom.TVURoomAuthMode authMode) {
        resetClickThrottles();
        Application app = RuntimeEnvironment.getApplication();
        initEnv(app);
        Intent intent = new Intent(app, PortraitLiveRoomActivity.class)
                .putExtra(PortraitLiveRoomActivity.EXTRA_ACTIVITY_ID, activityId)
                .putExtra(PortraitLiveRoomActivity.EXTRA_TOKEN, startToken)
                .putExtra(PortraitLiveRoomActivity.EXTRA_AUTH_MODE, authMode);
        ActivityController<PortraitLiveRoomActivity> controller = Robolectric.buildActivity(PortraitLiveRoomActivity.class, intent).setup();
        await(() -> TVULiveRoomServer.Holder.getServer().getActivityResponse() != null);
        return controller;
    }

    /** Another viewer of a room, beside the one on screen: signed in by its start token, it calls the stand-in server as ServiceApi does. */
    public static final class Viewer {
        private final String baseUrl;
        private final String jwt;

        public Viewer(LiveSdkServer server, long activityId, String startToken) throws IOException {
            baseUrl = server.baseUrl();
            JsonObject check = new JsonObject();
            check.addProperty("ActivityId", activityId);
            check.addProperty("Token", startToken);
            check.addProperty("Mode", TVULiveRoom.TVURoomAuthMode.CUSTOM.value);
            jwt = call("POST", "/live/platform/v1/sdk/token/check", check.toString(), null).getAsJsonObject("Result").get("JwtToken").getAsString();
        }

        public JsonObject get(String pathAndQuery) throws IOException {
            return call("GET", pathAndQuery, null, jwt);
        }

        public JsonObject post(String path, String json) throws IOException {
            return call("POST", path, json, jwt);
        }

        private JsonObject call(String method, String path, String json, String token) throws IOException {
            HttpURLConnection http = (HttpURLConnection) new URL(baseUrl + path).openConnection();
            http.setRequestMethod(method);
            if (token != null) http.setRequestProperty("jwtToken", token);
            if (json != null) {
                http.setDoOutput(true);
                try (OutputStream out = http.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = http.getInputStream()) {
                return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            }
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

    /** Runs the main looper (and its delayed work) until the condition holds; fails after 400 rounds (20 s). */
    public static void await(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 400) throw new AssertionError("condition not met within 400 rounds of the main looper");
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
