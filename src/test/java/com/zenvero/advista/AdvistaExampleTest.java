package com.zenvero.advista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.zenvero.advista.mob.ad.AdControllerProxy;
import com.zenvero.advista.mob.ad.FeedsAd;
import com.zenvero.advista.mob.ad.listener.AdListener;
import com.zenvero.advista.mob.ad.listener.RewardInfo;
import com.zenvero.advista.sdk.AdLoadParams;
import com.zenvero.advista.sdk.AdvistaSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stub.ads.AdServer;

/**
 * The caller's part: init the SDK, then request a feeds ad, against the stand-in ad server. The
 * bid request is sealed with the native library's key, which the JVM doesn't have, so the request
 * fails and the load ends in the listener with "no fill".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvistaExampleTest {
    private AdServer server;
    private final List<String> events = new CopyOnWriteArrayList<>();

    @Before
    public void startServer() throws Exception {
        server = new AdServer();
        System.setProperty("advista.server", server.url());
        // LogManager is a process-wide singleton: records an earlier test left pending would hold
        // back the delayed flush, so each record goes out at once here
        com.zenvero.advista.ut.Constant.maxEvents = 1;
    }

    @After
    public void stopServer() {
        AdvistaCrashHandler.getInstance().disable();
        com.zenvero.advista.ut.Constant.maxEvents = 10;
        System.clearProperty("advista.server");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void initThenFeedsAdRequestEndsInTheListener() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AdvistaSdk.getInstance().init(app, "app-1", true, new AdvistaSdk.InitCallback() {
            @Override public void onInitComplete() { events.add("init"); }
            @Override public void onInitFailed(int code, String msg) { events.add("initFailed " + code); }
        });
        await(() -> events.contains("init"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdLoadParams params = new AdLoadParams.Builder().setSposId("spos-1").setWidth(360).build();
        new FeedsAd(activity, "spos-1", params, new AdListener() {
            @Override public void onAdLoaded(AdControllerProxy controller) { events.add("loaded"); }
            @Override public void onLoadError(int code, String msg) { events.add("loadError " + code + " " + msg); }
            @Override public void onAdExposure() { events.add("exposure"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onShowError(int code, String msg) { events.add("showError " + code); }
            @Override public void onRewardVerify(RewardInfo rewardInfo) { events.add("reward"); }
        });
        await(() -> events.size() == 2);
        assertEquals("loadError 60001 无广告填充", events.get(1));

        // the SDK's startup report reached the log service
        await(() -> server.logRecords.stream().anyMatch(r -> "1".equals(r.optString("stage"))));
    }
}
