package com.bytedance.live.sdk.player.activity;

import static com.bytedance.live.sdk.player.LiveRoomFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.LiveRoomFixture;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManagerV2;
import com.bytedance.live.sdk.player.logic.thumb.ThumbFrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import com.bytedance.live.sdk.player.dialog.BaseDimDialog;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.dialog.checkIn.CheckInDetailDialog;
import com.bytedance.live.sdk.player.dialog.player.DemoteResolutionTipTextLayout;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAwardView;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryJoinDialogV2;
import com.bytedance.live.sdk.player.view.floatViews.FloatingQuestionnaireView;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireDetailDialog;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryMembersDialogV2;
import com.bytedance.live.sdk.player.dialog.lottery.LotteryResultDialogV2;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireAnsweredDialog;
import com.bytedance.live.sdk.player.dialog.quiz.QuizDetailDialog;
import com.bytedance.live.sdk.player.dialog.taskaward.TaskAwardDialog;
import com.bytedance.live.sdk.player.dialog.vote.VoteDetailDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.view.MoreFunctionItemView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingTaskAwardView;
import com.bytedance.live.sdk.player.view.menu.InteractToolCardView;
import com.bytedance.live.sdk.player.view.menu.InteractToolItemView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stub.live.LiveSdkServer;

/**
 * The full portrait room screen, opened on the stand-in server's room 1001 with its start token,
 * and its panels run from it; the host puts the room's seed interactions on air (publish / end).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortraitLiveRoomActivityTest {

    private LiveSdkServer server;
    private ActivityController<PortraitLiveRoomActivity> controller;

    @Before
    public void openRoom() throws Exception {
        server = LiveSdkServer.start().useAsSdkHost();
        controller = LiveRoomFixture.openPortraitRoom(1001L, "start-token-1001", TVULiveRoom.TVURoomAuthMode.CUSTOM);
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
    public void moreFunctionsClearTheScreen() {
        View more = controller.get().findViewById(10001);
        await(more::isShown);

        more.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof MoreFunctionDialog
                && withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LanguageManager.getInstance().getI18nString("clear_screen")) != null);
        View clear = withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), LanguageManager.getInstance().getI18nString("clear_screen"));
        while (!(clear instanceof MoreFunctionItemView)) clear = (View) clear.getParent();
        clear.performClick();

        await(() -> controller.get().findViewById(R.id.quit_clear_screen_layout).isShown());

        assertTrue(controller.get().findViewById(R.id.quit_clear_screen_layout).isShown());
    }

    @Test
    public void imageTextButtonShowsTheRoomsMenuPages() {
        View imageText = controller.get().findViewById(10003);
        await(imageText::isShown);

        imageText.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog pages = ShadowDialog.getLatestDialog();
        assertTrue(pages instanceof MenuMultiPageDialog);
        assertEquals("Lesson notes", ((TextView) ((TabLayout) pages.findViewById(R.id.tab_layout)).getTabAt(0).getCustomView()).getText());
        await(() -> find(pages.getWindow().getDecorView(), WebView.class) != null);
        assertTrue(shadowOf(find(pages.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data.contains("Chapter 3: contracts"));
    }

    @Test
    public void checkInChecksTheViewerIn() {
        server.publish(1001, 9101);
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDetailDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();

        dialog.findViewById(R.id.tv_check_in_now).performClick();
        await(() -> dialog.findViewById(R.id.ll_check_in_success).isShown());

        assertEquals(2, server.interaction(1001, 9101).getAsJsonObject("By").size());
    }

    @Test
    public void interactionPanelShowsTheCheckInsJoinButton() {
        server.publish(1001, 9101);
        await(() -> ShadowDialog.getLatestDialog() instanceof CheckInDetailDialog);
        ShadowDialog.getLatestDialog().dismiss();
        InteractToolCardView card = find(controller.get().getWindow().getDecorView(), InteractToolCardView.class);
        await(card::isShown);

        card.performClick();
        View panel = card.interactToolDialog.getWindow().getDecorView();
        await(() -> find(panel, InteractToolItemView.class) != null && find(panel, InteractToolItemView.class).getHeight() > 0);

        assertTrue(find(panel, InteractToolItemView.class).findViewById(R.id.root_bg_layout).getHeight() > 0);
    }

    @Test
    public void voteCountsTheViewersBallot() {
        server.publish(1001, 9102);
        await(() -> ShadowDialog.getLatestDialog() instanceof VoteDetailDialog);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView options = dialog.findViewById(R.id.vote_recyclerview);
        await(() -> options.getChildCount() == 2);

        options.getChildAt(1).performClick();
        dialog.findViewById(R.id.confirm_btn).performClick();
        await(() -> server.interaction(1001, 9102).getAsJsonObject("By").has("501"));
        shadowOf(Looper.getMainLooper()).idle();

        for (int i = 0; i < 2; i++) {
            assertEquals("50%", ((TextView) options.getChildAt(i).findViewById(R.id.option_count_tip_tv)).getText().toString().replaceAll(".* ", ""));
        }
    }

    @Test
    public void quizAnswerIsMarkedWhenTheHostPublishesIt() {
        server.publish(1001, 9103);
        await(() -> ShadowDialog.getLatestDialog() instanceof QuizDetailDialog);
        Dialog quiz = ShadowDialog.getLatestDialog();
        RecyclerView options = quiz.findViewById(R.id.quiz_recyclerview);
        await(() -> options.getChildCount() == 3);

        options.getChildAt(1).performClick();
        quiz.findViewById(R.id.confirm_btn).performClick();
        await(() -> !quiz.isShowing());
        server.end(1001, 9103);
        await(() -> ShadowDialog.getLatestDialog() != quiz && ShadowDialog.getLatestDialog() instanceof QuizDetailDialog);

        TextView yourAnswer = ShadowDialog.getLatestDialog().findViewById(R.id.your_answer_tv);
        assertTrue(yourAnswer.getText().toString().endsWith(LanguageManager.getInstance().getI18nString("answer_right")));
    }

    @Test
    public void quizAnswerPublishedWhileItsDialogIsOpenShowsInThatDialog() {
        server.publish(1001, 9103);
        await(() -> ShadowDialog.getLatestDialog() instanceof QuizDetailDialog);
        Dialog quiz = ShadowDialog.getLatestDialog();
        await(() -> quiz.findViewById(R.id.quiz_countdown_ll).isShown());

        server.end(1001, 9103);
        await(() -> !quiz.findViewById(R.id.quiz_countdown_ll).isShown() || ShadowDialog.getLatestDialog() != quiz);

        assertSame(quiz, ShadowDialog.getLatestDialog());
    }

    @Test
    public void questionnaireIsFilledInOnce() {
        server.publish(1001, 9105);
        await(() -> ShadowDialog.getLatestDialog() instanceof QuestionnaireDetailDialog);
        Dialog form = ShadowDialog.getLatestDialog();
        await(() -> find(form.getWindow().getDecorView(), EditText.class) != null);

        find(form.getWindow().getDecorView(), EditText.class).setText("Torts, please");
        form.findViewById(R.id.confirm_btn).performClick();
        await(() -> !form.isShowing());
        find(controller.get().getWindow().getDecorView(), FloatingQuestionnaireView.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(ShadowDialog.getLatestDialog() instanceof QuestionnaireAnsweredDialog);
    }

    @Test
    public void lotteryIsJoinedDrawnAndItsPrizeClaimed() {
        // a lottery already on air when the room first loads its lotteries opens no join dialog
        await(PortraitLiveRoomActivityTest::lotteriesLoaded);
        server.publish(1001, 9104);
        await(() -> ShadowDialog.getLatestDialog() instanceof LotteryJoinDialogV2);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
        await(() -> server.interaction(1001, 9104).getAsJsonObject("By").has("501"));

        server.end(1001, 9104);
        await(() -> ShadowDialog.getLatestDialog() instanceof LotteryResultDialogV2);
        Dialog result = ShadowDialog.getLatestDialog();
        ((EditText) result.findViewById(R.id.address_edittext)).setText("1 Exam Road");
        ((EditText) result.findViewById(R.id.recipient_edittext)).setText("Learner");
        result.findViewById(R.id.confirm_btn).performClick();
        await(() -> server.interaction(1001, 9104).getAsJsonObject("By").getAsJsonObject("501").has("AwardAddress"));
        await(() -> !result.isShowing());

        find(controller.get().getWindow().getDecorView(), FloatingAwardView.class).performClick();
        await(() -> ShadowDialog.getLatestDialog() != result && ShadowDialog.getLatestDialog() instanceof LotteryResultDialogV2);
        assertEquals("Learner", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.name_textview)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.check_lottery_members_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof LotteryMembersDialogV2);
        RecyclerView members = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        await(() -> members.getAdapter() != null);

        assertEquals(2, members.getAdapter().getItemCount());
    }

    @Test
    public void taskAwardOpensOnceWatchedLongEnough() {
        server.publish(1001, 9106);
        await(() -> find(controller.get().getWindow().getDecorView(), FloatingTaskAwardView.class) != null
                && find(controller.get().getWindow().getDecorView(), FloatingTaskAwardView.class).isShown());

        find(controller.get().getWindow().getDecorView(), FloatingTaskAwardView.class).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof TaskAwardDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.open_award_btn).performClick();
        View resultPage = ShadowDialog.getLatestDialog().findViewById(R.id.open_result_page_view);
        await(() -> resultPage.isShown());

        assertEquals(1, server.interaction(1001, 9106).getAsJsonObject("By").getAsJsonObject("501").getAsJsonArray("Opened").get(0).getAsJsonObject().get("Status").getAsInt());
    }

    @Test
    public void dimDialogShownAgainClosesAgain() {
        BaseDimDialog dialog = new BaseDimDialog(controller.get(), R.style.TvuLiveDimDialog);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        dialog.dialogShow();
        dialog.onBackPressed();
        await(() -> !dialog.isShowing());
    }

    @Test
    public void secondResolutionPromptCancelsTheFirstAndTakesTheViewersChoice() {
        DemoteResolutionTipTextLayout tip = controller.get().findViewById(R.id.complete_portrait_demote_resolution_layout);
        List<Boolean> first = new ArrayList<>();
        List<Boolean> second = new ArrayList<>();
        tip.startShowAnim("sd", answers(first));
        tip.startShowAnim("sd", answers(second)); // while the first tip is still showing

        TextView tips = tip.findViewById(R.id.tips);
        ((Spanned) tips.getText()).getSpans(0, tips.length(), ClickableSpan.class)[0].onClick(tips);

        assertEquals(List.of(false), first);
        assertEquals(List.of(true), second);
    }

    private static DemoteResolutionTipTextLayout.DemoteResolutionClick answers(List<Boolean> to) {
        return new DemoteResolutionTipTextLayout.DemoteResolutionClick() {
            @Override
            public void clickConfirm() {
                to.add(true);
            }

            @Override
            public void clickCancel() {
                to.add(false);
            }
        };
    }

    /** Whether the room has loaded the lotteries on air (its award manager's first fetch, kept in a private flag). */
    private static boolean lotteriesLoaded() {
        try {
            Field firstFetch = AwardManagerV2.class.getDeclaredField("isFirstGetData");
            firstFetch.setAccessible(true);
            return !firstFetch.getBoolean(TVULiveRoomServer.Holder.getServer().getAwardManager());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static TextView withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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
