package com.vivo.push.d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.vivo.push.restructure.a_2;
import com.vivo.push.restructure.request.d;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The caller's part: ask for the notification-switch guide and get the result in the listener. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotifyGuideExampleTest {
    private final List<Integer> states = Collections.synchronizedList(new ArrayList<>());

    private void await(int count, long advanceMs) throws InterruptedException {
        for (int i = 0; i < 200 && states.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(advanceMs));
        }
    }

    @Test
    public void guideRequestReachesTheListener() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        a_2.a().g.flags = 0;
        b.a().a(activity, state -> states.add(state));
        await(1, 0);
        assertEquals(8106, (int) states.get(0));   // the push service granted no guide feature

        a_2.a().g.flags = 0x4000;
        b.a().a(activity, state -> states.add(state));
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2999));
        assertEquals(1, states.size());              // the 3000 ms limit has not run out yet
        await(2, 1);
        assertEquals(d.CODE_TIMEOUT, (int) states.get(1));
    }

    @Test
    public void delayedGuideIsRateLimitedAndChecksTheActivity() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.finish();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        b.a().a(activity, state -> states.add(state), 500L);
        b.a().a(activity, state -> states.add(state), 500L);
        await(2, 0);
        // the first call found a finishing Activity, the second came too quickly
        assertEquals(Arrays.asList(1002, 8105), new ArrayList<>(new java.util.TreeSet<>(states)));
    }
}
