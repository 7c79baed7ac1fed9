package com.bytedance.live.common.env;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.prirovio.live.player.been.TTLiveURLComposer;
import com.prirovio.ttlicense2.LicenseManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The SDK's start (BDLiveEnv.init) and what the refused player licence leads to. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BDLiveEnvTest {

    @Test
    public void initSetsUpTheSdkAndTheAppHearsTheLicenceRefused() {
        List<String> heard = new ArrayList<>();
        LicenseManager.Callback appCallback = new LicenseManager.Callback() {
            @Override
            public void onLicenseLoadSuccess(String uri, String licenseId) {
                heard.add("success " + uri);
            }

            @Override
            public void onLicenseLoadError(String uri, Exception e, boolean retryAble) {
                heard.add("error " + uri);
            }

            @Override
            public void onLicenseLoadRetry(String uri) {
            }

            @Override
            public void onLicenseUpdateSuccess(String uri, String licenseId) {
            }

            @Override
            public void onLicenseUpdateError(String uri, Exception e, boolean retryAble) {
            }

            @Override
            public void onLicenseUpdateRetry(String uri) {
            }
        };

        BDLiveEnv.init(new BDLiveConfig.Builder()
                .setApplicationContext(RuntimeEnvironment.getApplication())
                .setAppId("galravik-test")
                .setLiveLicenseUri("assets:///live-sdk.lic")
                .setLicenseCallback(appCallback)
                .build());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(BDLiveEnv.hasInit());
        assertEquals("galravik-test", BDLiveEnv.getAppId());
        assertEquals(List.of("error assets:///live-sdk.lic"), heard);
    }

    @Test
    public void byteVc1StreamFallsBackToItsH264BackupWithoutALicence() throws Exception {
        TTLiveURLComposer composer = new TTLiveURLComposer();
        composer.addUrl("https://pull.live.example/1001_bvc1.flv", TTLiveURLComposer.MEDIA_RESOLUTION_ORIGIN,
                TTLiveURLComposer.MEDIA_ENCODE_TYPE_BYTEVC1, TTLiveURLComposer.MEDIA_SOURCE_TYPE_MAIN, TTLiveURLComposer.MEDIA_FORMAT_FLV);
        composer.addUrl("https://pull.live.example/1001_h264.flv", TTLiveURLComposer.MEDIA_RESOLUTION_ORIGIN,
                TTLiveURLComposer.MEDIA_ENCODE_TYPE_H264, TTLiveURLComposer.MEDIA_SOURCE_TYPE_BACKUP, TTLiveURLComposer.MEDIA_FORMAT_FLV);

        JSONObject streams = new JSONObject(composer.getStreamInfo()).getJSONObject("data").getJSONObject(TTLiveURLComposer.MEDIA_RESOLUTION_ORIGIN);

        assertEquals("https://pull.live.example/1001_h264.flv", streams.getJSONObject("main").getString("flv"));
        assertEquals("https://pull.live.example/1001_bvc1.flv", streams.getJSONObject("backup").getString("flv"));
    }
}
