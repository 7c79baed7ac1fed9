package com.fl.saas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import com.fl.saas.api.AdParams;
import com.fl.saas.api.mixNative.NativeAd;
import com.fl.saas.api.mixNative.NativeAdView;
import com.fl.saas.api.mixNative.NativeEventListener;
import com.fl.saas.api.mixNative.NativeLoadListener;
import com.fl.saas.api.mixNative.NativePrepareInfo;
import com.fl.saas.base.rest.ConfigHelper;
import com.fl.saas.common.listener.ApiSaaSListener;
import com.fl.saas.common.saas.bean.AdPlace;
import com.fl.saas.common.saas.bean.AdSource;
import com.fl.saas.config.exception.YdError;
import com.fl.saas.config.utils.SPUtil;
import com.fl.saas.config.utils.net.ThreadPoolManager;
import com.fl.saas.fl.mixNative.FlMixNativeHandler;
import com.fl.saas.ydsdk.api.YdSDK;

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
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import stub.ads.AdServer;

/** The caller's part of the FL mediation SDK, against the stand-in ad servers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FlSaasExampleTest {
    private AdServer server;
    private Activity activity;
    private final List<String> events = new CopyOnWriteArrayList<>();
    private NativeAd loaded;

    @Before
    public void start() throws Exception {
        server = new AdServer();
        System.setProperty("ydsdk.server", server.url());
        System.setProperty("fl.adx.server", server.url());
        YdSDK.init(RuntimeEnvironment.getApplication(), "fl-app");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void stop() {
        System.clearProperty("ydsdk.server");
        System.clearProperty("fl.adx.server");
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /** Parks the SDK's three background threads, once the tasks queued before have run, until the latch opens. */
    private static CountDownLatch parkSdkThreads() throws InterruptedException {
        CountDownLatch parked = new CountDownLatch(3);
        CountDownLatch release = new CountDownLatch(1);
        for (int i = 0; i < 3; i++) {
            ThreadPoolManager.getInstance().addTask(() -> {
                parked.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        parked.await();
        return release;
    }

    private ApiSaaSListener configListener(String place) {
        return new ApiSaaSListener() {
            @Override public void onSuccess(AdPlace adPlace) { events.add(place + " ok " + adPlace.place_id); }
            @Override public void onFailed(String msg) { events.add(place + " failed " + msg); }
        };
    }

    private final NativeLoadListener loadListener = new NativeLoadListener() {
        @Override
        public void onNativeAdLoaded(NativeAd nativeAd) {
            loaded = nativeAd;
            events.add("loaded");
        }

        @Override
        public void onAdFailed(YdError error) {
            events.add("failed " + error.getCode() + " " + error.getMsg());
        }
    };

    /** The placement config exchange is sealed with the SDK's AES key, which isn't in the tree. */
    @Test
    public void nativeRequestEndsInTheListener() throws Exception {
        YdSDK.loadMixNative(activity, new AdParams.Builder("place-1").build(), loadListener);
        await(() -> !events.isEmpty());
        assertEquals("failed 20400 config response error:no request body", events.get(0));
    }

    /**
     * Two placements with cached configs ask at once: A's timer serves A's cache, B asks, then
     * both replies come (each fails at once for want of a sealed body, so the SDK's threads are
     * held until then). Each placement gets its config once. The store splits an entry on ','
     * (sealed configs hold none), so these plain ones part their pairs with ';', which org.json
     * reads as well.
     */
    @Test
    public void twoPlacementsLoadingAtOnceEachGetTheirConfigOnce() throws Exception {
        for (String place : new String[] {"place-a", "place-b"}) {
            SPUtil.getInstance().putString(place + "_config",
                    "g,t,0,{\"code\":0;\"adplace\":{\"place_id\":\"" + place + "\";\"config_timeout\":50}}");
        }
        CountDownLatch release = parkSdkThreads();
        ConfigHelper.getInstance().requestConfig(false, 2, "place-a", null, configListener("a"), System.currentTimeMillis());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(List.of("a ok place-a"), events);
        ConfigHelper.getInstance().requestConfig(false, 2, "place-b", null, configListener("b"), System.currentTimeMillis());
        release.countDown();
        parkSdkThreads().countDown();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertEquals(List.of("a ok place-a", "b ok place-b"), events);
    }

    /**
     * The mediation's part for the FL source of a placement: its handler loads the FL native ad,
     * the app renders it in its own view and the user taps it.
     */
    @Test
    public void flNativeAdRendersAndReportsItsClick() throws Exception {
        AdSource source = new AdSource();
        source.adv_id = 22;
        source.app_id = "fl-app";
        source.tagid = "fl-native-1";
        source.place_id = "place-1";
        FlMixNativeHandler handler = new FlMixNativeHandler();
        handler.setContext(activity);
        handler.setAdSource(source);
        handler.setAdParams(new AdParams.Builder("place-1").build());
        handler.setListener(loadListener);
        handler.load();
        await(() -> handler.getCycleNativeAd() != null);
        handler.showAd();
        assertEquals("loaded", events.get(0));

        NativeAdView adView = new NativeAdView(activity);
        TextView title = new TextView(activity);
        title.setText(loaded.getAdMaterial().getTitle());
        adView.addView(title);
        activity.setContentView(adView);
        loaded.setNativeEventListener(new NativeEventListener() {
            @Override public void onAdImpressed(NativeAdView view) { events.add("impressed"); }
            @Override public void onAdClicked(NativeAdView view) { events.add("clicked"); }
            @Override public void onAdClose(NativeAdView view) { events.add("closed"); }
            @Override public void onAdVideoStart(NativeAdView view) { }
            @Override public void onAdVideoEnd(NativeAdView view) { }
            @Override public void onAdVideoProgress(NativeAdView view, long progress) { }
            @Override public void onAdFailed(NativeAdView view, YdError error) { events.add("failed " + error.getCode()); }
        });
        loaded.renderAdContainer(adView, title);
        NativePrepareInfo prepareInfo = new NativePrepareInfo();
        prepareInfo.setActivity(activity);
        prepareInfo.getClickViewList().add(title);
        loaded.prepare(prepareInfo);
        await(() -> events.contains("impressed"));
        title.performClick();

        assertEquals("考试题库 每日一练", title.getText().toString());
        assertEquals("clicked", events.get(events.size() - 1));
        await(() -> server.hits.stream().anyMatch(h -> h.startsWith("/fl/track/click")));
        assertTrue(server.hits.stream().anyMatch(h -> h.startsWith("/fl/track/imp")));
        // the display and the click reached the SDK's event collector
        await(() -> server.events.stream().anyMatch(e -> "sdk_click".equals(e.optString("event"))));
    }
}
