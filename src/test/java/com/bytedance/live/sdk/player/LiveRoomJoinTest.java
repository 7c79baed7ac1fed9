package com.bytedance.live.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.live.sdk.player.model.FusionPlayerModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Entering a live room: token check, room data, and the rooms the SDK refuses. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomJoinTest {

    private LiveRoomFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new LiveRoomFixture();
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    @Test
    public void joinsTheRoomWithItsStartToken() {
        fixture.join(1001, "start-token-1001");

        assertNull(fixture.failMessage, fixture.failCode);
        assertNotNull(fixture.joined);
        assertEquals("Exam prep live lesson", fixture.joined.getBasic().getName());
        assertEquals(FusionPlayerModel.PlayStatus.LIVE, fixture.room.getPlayerModel().getStatus());
        assertEquals(501, fixture.room.getUserManager().getLiveUser().getUserId());
    }

    @Test
    public void roomOfAnAccountWithoutTheNativeSdkFeatureIsRefused() {
        fixture.join(1002, "start-token-1002");

        assertNull(fixture.joined);
        assertEquals(Integer.valueOf(0), fixture.failCode);
        assertTrue(fixture.failMessage, fixture.failMessage.contains("不支持观播"));
    }

    @Test
    public void unknownStartTokenFailsTheTokenCheck() {
        fixture.join(1001, "not-a-token");

        assertNull(fixture.joined);
        assertEquals(Integer.valueOf(500), fixture.failCode);
        assertEquals("token is invalid", fixture.failMessage);
    }
}
