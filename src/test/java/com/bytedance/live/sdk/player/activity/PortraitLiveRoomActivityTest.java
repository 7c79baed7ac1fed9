package com.bytedance.live.sdk.player.activity;

import static com.bytedance.live.sdk.player.LiveRoomFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.env.BDLiveConfig;
import com.bytedance.live.common.env.BDLiveEnv;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.dialog.checkIn.CheckInDetailDialog;
import com.bytedance.live.sdk.player.view.floatViews.FloatingCheckInView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAwardView;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryJoinDialogV2;
import com.bytedance.live.sdk.player.view.floatViews.FloatingQuestionnaireView;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireDetailDialog;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;


import stub.live.LiveSdkServer;

/** The full portrait room screen, opened on the stand-in server's room 1001 with its start token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortraitLiveRoomActivityTest {

    private LiveSdkServer server;
    private ActivityController<PortraitLiveRoomActivity> controller;

    @Before
    public void openRoom() throws Exception {
        server = LiveSdkServer.start().useAsSdkHost();
        Application app = RuntimeEnvironment.getApplication();
        if (!BDLiveEnv.hasInit()) {
            BDLiveEnv.init(new BDLiveConfig.Builder().setApplicationContext(app).setAppId("galravik-test")
                    .setLiveLicenseUri("assets:///live-sdk.lic").build());
        }
        Intent intent = new Intent(app, PortraitLiveRoomActivity.class)
                .putExtra(PortraitLiveRoomActivity.EXTRA_ACTIVITY_ID, 1001L)
                .putExtra(PortraitLiveRoomActivity.EXTRA_TOKEN, "start-token-1001")
                .putExtra(PortraitLiveRoomActivity.EXTRA_AUTH_MODE, TVULiveRoom.TVURoomAuthMode.CUSTOM);
        controller = Robolectric.buildActivity(PortraitLiveRoomActivity.class, intent).setup();
    }

    @After
    public void closeRoom() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void roomShowsTheServersComments() {
        RecyclerView comments = controller.get().findViewById(R.id.portrait_comment_list).findViewById(R.id.comment_recycler_view);
        await(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() > 0);

        assertEquals(server.comments(1001).size(), comments.getAdapter().getItemCount());
    }

    @Test
    public void likeButtonLikesTheRoom() {
        await(() -> find(controller.get().getWindow().getDecorView(), ThumbFrameLayout.class) != null);
        ThumbFrameLayout like = find(controller.get().getWindow().getDecorView(), ThumbFrameLayout.class);
        int before = server.thumbCount(1001);

        like.performClick();
        await(() -> server.thumbCount(1001) != before);

        assertEquals(before + 1, server.thumbCount(1001));
    }

    @Test
    public void moreButtonOpensTheMoreFunctionsMenu() {
        View more = controller.get().findViewById(10001);
        await(() -> more.isShown());

        more.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof MoreFunctionDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void imageTextButtonOpensTheMenuPages() {
        View imageText = controller.get().findViewById(10003);

        imageText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof MenuMultiPageDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hostsCheckInOpensTheCheckInPanelFromItsFloatingButton() {
        View bottomBar = controller.get().findViewById(R.id.portrait_bottom_bar);
        await(() -> bottomBar.isShown());
        long now = System.currentTimeMillis() / 1000;
        server.broadcast(1001, 25, "{\"ImageTextId\":9001,\"CreateTime\":" + now + ",\"IsDelete\":false,\"Context\":[{\"ImageTextType\":8,"
                + "\"CheckInContext\":{\"CheckInName\":\"Roll call\",\"CheckInId\":\"9001\",\"Status\":\"Export\",\"StartTime\":" + now + ",\"DeadLine\":5}}]}");
        await(() -> find(controller.get().getWindow().getDecorView(), FloatingCheckInView.class) != null);
        FloatingCheckInView checkIn = find(controller.get().getWindow().getDecorView(), FloatingCheckInView.class);

        checkIn.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckInDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hostsQuestionnaireOpensFromItsFloatingButton() {
        View bottomBar = controller.get().findViewById(R.id.portrait_bottom_bar);
        await(() -> bottomBar.isShown());
        long now = System.currentTimeMillis() / 1000;
        server.broadcast(1001, 25, "{\"ImageTextId\":9002,\"CreateTime\":" + now + ",\"IsDelete\":false,\"Context\":[{\"ImageTextType\":3,"
                + "\"QuestionnaireContext\":{\"QuestionnaireId\":7001,\"Title\":\"Lesson feedback\",\"PublishStatus\":1,\"Questions\":[{\"QuestionId\":1,"
                + "\"Question\":\"What should the next lesson cover?\",\"IsRequire\":1,\"QuestionTag\":\"blank_filling\",\"QuestionSubTag\":\"text\"}]}}]}");
        await(() -> find(controller.get().getWindow().getDecorView(), FloatingQuestionnaireView.class) != null);
        FloatingQuestionnaireView questionnaire = find(controller.get().getWindow().getDecorView(), FloatingQuestionnaireView.class);

        questionnaire.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof QuestionnaireDetailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hostsLotteryOpensTheJoinPanelFromItsFloatingButton() {
        View bottomBar = controller.get().findViewById(R.id.portrait_bottom_bar);
        await(() -> bottomBar.isShown());
        long now = System.currentTimeMillis() / 1000;
        server.broadcast(1001, 25, "{\"ImageTextId\":9003,\"CreateTime\":" + now + ",\"IsDelete\":false,\"Context\":[{\"ImageTextType\":6,"
                + "\"AwardContext\":{\"ID\":8001,\"AwardID\":8001,\"Name\":\"Exam guide book\",\"Status\":2,\"AwardNum\":3,\"SendTime\":" + now + ",\"DeadLine\":5,\"AwardCondition\":{},"
                + "\"AwardItemConfigs\":[{\"AwardId\":8001,\"AwardItemName\":\"Exam guide book\",\"AwardItemCount\":3}]}}]}");
        await(() -> find(controller.get().getWindow().getDecorView(), FloatingAwardView.class) != null);
        FloatingAwardView lottery = find(controller.get().getWindow().getDecorView(), FloatingAwardView.class);

        lottery.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof LotteryJoinDialogV2);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
