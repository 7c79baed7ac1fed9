package com.zenvero.advista;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenvero.advista.mob.view.AdvistaWebView;
import com.zenvero.advista.web.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An ad's landing page: WebActivity loads it, and its close button leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebActivityTest {
    @Test
    public void landingPageLoadsAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("loadUrl", "https://landing.example/page");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        AdvistaWebView webView = activity.findViewById(R.id.advista_web_view);
        assertEquals("https://landing.example/page", shadowOf(webView).getLastLoadedUrl());
        activity.findViewById(R.id.advista_iv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
