package com.zenvero.advista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zenvero.advista.entity.BidRequestEntity;
import com.zenvero.advista.mob.ad.AdDataModel;
import com.zenvero.advista.mob.ad.AdDataProxy;
import com.zenvero.advista.mob.ad.AdLoadRequestController;
import com.zenvero.advista.mob.ad.LogDataProxy;
import com.zenvero.advista.mob.ad.cache.AdCacheSelector;
import com.zenvero.advista.sdk.init.InitPhase;
import com.zenvero.advista.sdk.init.ServerInit;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.DeviceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Advista's rules on the server's (opened) replies: init gating and bid validity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdvistaRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> out = new ArrayList<>();
    private final AdDataModel.LoadListener listener = new AdDataModel.LoadListener() {
        @Override
        public void onLoadSuccess(AdDataProxy dataProxy) {
            out.add("ok " + dataProxy.getTitle());
        }

        @Override
        public void onLoadError(int errCode, String errMsg) {
            out.add("error " + errCode);
        }
    };

    @After
    public void resetConfig() {
        Constant.testMode = false;
        Constant.maxEvents = 10;
        Constant.retryCount = 5;
    }

    @Test
    public void initReplyAppliesOnlyWithCodeZeroAndBothSections() {
        int[] completed = {0};
        InitPhase phase = new InitPhase(() -> { }, () -> completed[0]++);
        ServerInit.handleInitResponse(app, phase, 0L,
                "{\"code\":0,\"pipe_data\":{\"app_id\":\"srv-app\",\"max_events\":25,\"test_mode\":true},\"ad_config\":{\"retry_count\":2}}");
        assertEquals(1, completed[0]);
        assertEquals("srv-app", DeviceUtils.getAppId());
        assertEquals(25, Constant.maxEvents);
        assertEquals(2, Constant.retryCount);
        assertTrue(Constant.testMode);

        for (String refused : new String[]{
                "{\"code\":2,\"pipe_data\":{\"max_events\":40},\"ad_config\":{}}",
                "{\"code\":0,\"pipe_data\":{\"max_events\":40}}"}) {
            InitPhase again = new InitPhase(() -> { }, () -> completed[0]++);
            ServerInit.handleInitResponse(app, again, 0L, refused);
        }
        assertEquals(3, completed[0]);
        assertEquals(25, Constant.maxEvents);
    }

    @Test
    public void bidNeedsStatusZeroAndAnAdAndArrivingInTime() {
        String valid = "{\"status\":0,\"ads\":[{\"material\":{\"title\":\"Exam bank\"}}]}";
        AdDataModel model = new AdDataModel(app, "req-1", "spos-1", BidRequestEntity.SpaceScene.feeds, 360, 0,
                new LogDataProxy(app), null, null);
        model.handleResponse(valid, listener, AdCacheSelector.Source.NETWORK, false);
        model.handleResponse("{\"status\":0,\"ads\":[]}", listener, AdCacheSelector.Source.NETWORK, false);
        model.handleResponse("{\"status\":21}", listener, AdCacheSelector.Source.NETWORK, false);
        assertEquals(List.of("ok Exam bank", "error 60001", "error 60002"), out);

        AdLoadRequestController finished = AdLoadRequestController.newController(5000, () -> { });
        finished.getCompletion();
        AdDataModel late = new AdDataModel(app, "req-2", "spos-1", BidRequestEntity.SpaceScene.feeds, 360, 0,
                new LogDataProxy(app), null, finished);
        late.handleResponse(valid, listener, AdCacheSelector.Source.NETWORK, false);
        assertEquals(3, out.size());
        assertFalse(late.isRequestActive());
    }

    @Test
    public void videoBidOnASlotOfPixelHeightHasVideo() {
        List<AdDataProxy> loaded = new ArrayList<>();
        AdDataModel model = new AdDataModel(app, "req-3", "spos-1", BidRequestEntity.SpaceScene.feeds, 360, 0,
                new LogDataProxy(app), null, null);
        model.handleResponse("{\"status\":0,\"slot_data\":{\"width\":360,\"height\":640,\"material_type\":2},"
                + "\"ads\":[{\"material\":{\"title\":\"Exam video\",\"videos\":[{\"video_url\":\"http://127.0.0.1/v.mp4\"}]}}]}",
                new AdDataModel.LoadListener() {
                    @Override public void onLoadSuccess(AdDataProxy dataProxy) { loaded.add(dataProxy); }
                    @Override public void onLoadError(int errCode, String errMsg) { }
                }, AdCacheSelector.Source.NETWORK, false);
        assertTrue(loaded.get(0).hasVideo());
    }
}
