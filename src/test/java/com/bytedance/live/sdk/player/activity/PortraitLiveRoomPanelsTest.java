package com.bytedance.live.sdk.player.activity;

import static com.bytedance.live.sdk.player.LiveRoomFixture.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.UtilsTransActivity;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.LiveRoomFixture;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.activity.roomview.ShopCardEntranceBtnView;
import com.bytedance.live.sdk.player.dialog.AttentionDetectDialog;
import com.bytedance.live.sdk.player.dialog.GiftRewardDialog;
import com.bytedance.live.sdk.player.dialog.MenuMultiPageDialog;
import com.bytedance.live.sdk.player.dialog.MoreFunctionDialog;
import com.bytedance.live.sdk.player.dialog.PinnedCommentDialog;
import com.bytedance.live.sdk.player.dialog.PortraitInputNickNameDialog;
import com.bytedance.live.sdk.player.dialog.RiskWarningDialog;
import com.bytedance.live.sdk.player.dialog.SendImagePreviewDialog;
import com.bytedance.live.sdk.player.dialog.ShareDialog;
import com.bytedance.live.sdk.player.dialog.ShoppingCarDialog;
import com.bytedance.live.sdk.player.dialog.announcement.AnnouncementDialog;
import com.bytedance.live.sdk.player.dialog.player.SpeedSettingDialog;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.ProductV2;
import com.bytedance.live.sdk.player.view.FloatView;
import com.bytedance.live.sdk.player.view.PlayerView;
import com.bytedance.live.sdk.player.view.PortraitPinnedCommentView;
import com.bytedance.live.sdk.player.view.floatViews.FloatingAnnouncementView;
import com.bytedance.live.sdk.player.view.menu.GiftEntryCardView;
import com.bytedance.live.sdk.player.view.menu.ShopCardView;
import com.bytedance.live.sdk.player.view.noticeViews.CommentNoticeView;
import com.bytedance.live.sdk.player.view.privateChat.PortraitPrivateChatView;
import com.bytedance.live.sdk.player.view.privateChat.PrivateChatSendBtnView;
import com.bytedance.live.sdk.player.view.privateChat.SendPrivateChatEditTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;

import stub.live.LiveSdkServer;

/** The portrait room's service panels, each opened from the room on the stand-in server's rooms 1003-1006. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PortraitLiveRoomPanelsTest {

    private LiveSdkServer server;
    private ActivityController<PortraitLiveRoomActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = LiveSdkServer.start().useAsSdkHost();
    }

    @After
    public void closeRoom() {
        if (controller != null) controller.pause().stop().destroy();
        server.stop();
    }

    private View open(long activityId, String token, TVULiveRoom.TVURoomAuthMode mode) {
        controller = LiveRoomFixture.openPortraitRoom(activityId, token, mode);
        await(bar()::isShown);
        return controller.get().getWindow().getDecorView();
    }

    private View bar() {
        return controller.get().findViewById(R.id.portrait_bottom_bar);
    }

    private static Dialog latestDialog(Class<? extends Dialog> type) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), type.isInstance(dialog) && dialog.isShowing());
        return dialog;
    }

    @Test
    public void giftPanelSendsAGiftFromTheViewersPointsAndTheOtherViewerGetsIt() throws Exception {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        await(() -> find(bar(), GiftEntryCardView.class).isShown());

        find(bar(), GiftEntryCardView.class).performClick();
        Dialog panel = latestDialog(GiftRewardDialog.class);
        RecyclerView gifts = panel.findViewById(R.id.recycler_view);
        TextView points = panel.findViewById(R.id.gift_point);
        await(() -> gifts.getChildCount() == 2 && "100".contentEquals(points.getText()));
        gifts.getChildAt(0).findViewById(R.id.gift).performClick();
        gifts.getChildAt(0).findViewById(R.id.send_btn).performClick();
        await(() -> "90".contentEquals(points.getText()));

        JsonArray seen = new LiveRoomFixture.Viewer(server, 1003, "start-token-1003-b")
                .get("/live/platform/v3/activity/message/polling?ActivityId=1003&Id=0&NeedGiftReward=true&GiftRewardId=0")
                .getAsJsonObject("Result").getAsJsonArray("GiftRewardData");
        assertEquals(1, seen.size());
        assertEquals("Ann", seen.get(0).getAsJsonObject().getAsJsonObject("Extra").getAsJsonObject("User").get("Nickname").getAsString());
        assertEquals("Flower", seen.get(0).getAsJsonObject().getAsJsonObject("Extra").getAsJsonObject("GiftRewardInfo").get("GiftName").getAsString());
    }

    @Test
    public void giftTrayShowsNoAvatarOfTheViewerBesideAnotherViewersGift() throws Exception {
        View room = open(1003, LiveSdkServer.viewerToken("start-token-1003", 603, "Cleo", server.baseUrl() + "/avatars/603.png"), TVULiveRoom.TVURoomAuthMode.CUSTOM);
        await(() -> find(bar(), GiftEntryCardView.class).isShown());

        new LiveRoomFixture.Viewer(server, 1003, "start-token-1003-b").post("/live/platform/v1/activity/user/gift/reward",
                "{\"ActivityId\": 1003, \"GiftReward\": {\"GiftId\": 5101, \"GiftCount\": 1}}");
        View tray = room.findViewById(R.id.slide_child_layout).findViewById(R.id.anim_gift_View_first);
        await(() -> texts(tray).contains("Ben"));

        assertEquals(View.GONE, tray.findViewById(R.id.gift_head_icon).getVisibility());
    }

    @Test
    public void giftCommentNoticePlaysInTheBanner() {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        await(() -> find(bar(), GiftEntryCardView.class).isShown() && TVULiveRoomServer.Holder.getServer().getWsConnector().isConnected());
        View banner = room.findViewById(R.id.portrait_comment_notice);

        JsonObject notice = new JsonObject(); // the room channel's system notice of type 2, a gift comment
        notice.addProperty("SendType", 2);
        notice.addProperty("SendMsg", "{\"Extra\": {\"User\": {\"Nickname\": \"Ben\"}, \"GiftRewardInfo\": {\"GiftName\": \"Flower\", \"GiftImage\": \"\", \"GiftCount\": 1}}}");
        JsonArray notices = new JsonArray();
        notices.add(notice);
        server.broadcast(1003, 34, notices.toString());

        await(() -> texts(banner).contains("Ben"));
        assertTrue(texts(banner).contains("Flower"));
    }

    @Test
    public void switchingJoinMessagesOffEndsTheJoinBannerAndDropsTheQueuedOnes() throws Exception {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        CommentNoticeView banner = room.findViewById(R.id.portrait_comment_notice);
        // two viewers join, as the room's notices hand them over: Ben's banner plays, Cleo's waits
        banner.onUserJoinNotice(new Gson().fromJson("{\"Nickname\": \"Ben\"}", LiveUser.class));
        banner.onUserJoinNotice(new Gson().fromJson("{\"Nickname\": \"Cleo\"}", LiveUser.class));

        // the host switches them off (so the room's own polling keeps them off), and the room hears it at once
        hostChangesRoom(1003, data -> data.getAsJsonObject("MessageSwitch").addProperty("IsEntryMessageEnable", 0));
        roomServer.getActivityResponse().getResult().getMessageSwitch().setIsEntryMessageEnable(0);
        roomServer.getEventBus().post(new MessageWrapper(MessageWrapper.Code.POLLING_DATA, roomServer.getActivityResponse()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Object posted = roomServer.getActivityResponse(); // a poll already on its way may still say on: wait for one that says off
        await(() -> roomServer.getActivityResponse() != posted
                && roomServer.getActivityResponse().getResult().getMessageSwitch().getIsEntryMessageEnable() == 0);

        assertEquals(View.GONE, banner.getVisibility());
        assertTrue(texts(banner), texts(banner).contains("Ben") && !texts(banner).contains("Cleo"));
    }

    @Test
    public void pinnedCommentShowsTheHostsPinAndOpensIt() {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        PortraitPinnedCommentView pinned = find(room, PortraitPinnedCommentView.class);
        await(pinned::isShown);

        pinned.performClick();

        Dialog dialog = latestDialog(PinnedCommentDialog.class);
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Bring last year's paper to Friday's session"));
    }

    @Test
    public void publicViewerPicksANicknameBeforeTheGiftPanel() {
        View room = open(1003, "public-token-1003", TVULiveRoom.TVURoomAuthMode.PUBLIC);
        await(() -> find(bar(), GiftEntryCardView.class).isShown());

        find(bar(), GiftEntryCardView.class).performClick();
        Dialog nickname = latestDialog(PortraitInputNickNameDialog.class);
        ((EditText) nickname.findViewById(R.id.nickname_edit_text)).setText("Carl");
        nickname.findViewById(R.id.confirm_btn).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof GiftRewardDialog);

        assertEquals("Carl", TVULiveRoomServer.Holder.getServer().getServiceApi().getNickName());
        assertTrue(TVULiveRoomServer.Holder.getServer().getServiceApi().getUserId() > 0);
    }

    @Test
    public void privateChatGoesToTheHostAloneAndShowsTheReply() throws Exception {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        View entry = room.findViewById(10002);
        await(entry::isShown);
        entry.performClick();
        PortraitPrivateChatView chat = find(room, PortraitPrivateChatView.class);
        await(chat::isShown);

        find(chat, PrivateChatSendBtnView.class).findViewById(R.id.bottom_text).performClick();
        SendPrivateChatEditTextView input = find(chat, SendPrivateChatEditTextView.class);
        ((EditText) input.findViewById(R.id.comment_edit)).setText("Is question 4 on the syllabus?");
        input.findViewById(R.id.sent_comment).performClick();
        await(() -> server.privateChat(1003, 601).size() == 1);
        server.replyPrivately(1003, 601, "Yes, in section B");
        await(() -> texts(chat).contains("Yes, in section B"));

        assertTrue(texts(chat).contains("Is question 4 on the syllabus?"));
        assertEquals(0, new LiveRoomFixture.Viewer(server, 1003, "start-token-1003-b")
                .get("/live/platform/v1/private/message/get?ActivityId=1003&Count=20&LastMsgId=0")
                .getAsJsonObject("Result").getAsJsonArray("MsgList").size());
    }

    @Test
    public void shareOpensThePosterWithTheViewersInvitationLink() {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        Dialog more = openMore(room);
        await(() -> more.getWindow().getDecorView().findViewWithTag(-3) != null);

        more.getWindow().getDecorView().findViewWithTag(-3).performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog);

        String url = TVULiveRoomServer.Holder.getServer().getShareModel().getShareUrl();
        assertTrue(url, url.matches("https://live\\.example/watch/1003\\?inviter_token=\\w+&portrait=1"));
    }

    @Test
    public void webPageOpensTheRoomsSyllabus() {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        Dialog more = openMore(room);
        await(() -> more.getWindow().getDecorView().findViewWithTag(7) != null);

        more.getWindow().getDecorView().findViewWithTag(7).performClick();
        Dialog pages = latestDialog(MenuMultiPageDialog.class);
        await(() -> find(pages.getWindow().getDecorView(), WebView.class) != null);

        assertEquals("https://live.example/pages/syllabus",
                shadowOf(find(pages.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
    }

    @Test
    public void shoppingCardListsTheRoomsProductsAndBuyingOneTellsTheRoom() {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        await(() -> find(bar(), ShopCardEntranceBtnView.class).isShown());

        find(bar(), ShopCardEntranceBtnView.class).performClick();
        Dialog shop = latestDialog(ShoppingCarDialog.class);
        RecyclerView products = find(shop.getWindow().getDecorView(), RecyclerView.class);
        await(() -> products.getChildCount() == 1);
        assertTrue(texts(products).contains("Past papers 2015-2024"));
        products.getChildAt(0).performClick();

        await(() -> server.productBuyers(1003, 7301) == 1);
        assertEquals(1, server.productBuyers(1003, 7301));
    }

    @Test
    public void shoppingCardKeepsTheChosenPageWhenTheThemeChanges() throws Exception {
        openRoomWithACoursesPage();
        find(bar(), ShopCardEntranceBtnView.class).performClick();
        TabLayout tabs = latestDialog(ShoppingCarDialog.class).findViewById(R.id.tabLayout);
        tabs.getTabAt(2).select();
        TVULiveRoomServer.Holder.getServer().getUiConfigManager().getUiConfigModel().setMenuPageLightTheme(true);

        assertEquals(2, tabs.getSelectedTabPosition());
    }

    @Test
    public void shoppingCardListsTheProductOnAirFirstUnderItsOwnNumber() throws Exception {
        open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        hostChangesMenus(1003, menus -> menus.getAsJsonObject("ProductV2").getAsJsonObject("1").getAsJsonArray("Product")
                .add(JsonParser.parseString(product(7302, "Formula sheet", 1))));
        await(() -> menus().getProductV2Map().get("1").getProduct().size() == 2);

        find(bar(), ShopCardEntranceBtnView.class).performClick();
        RecyclerView rows = find(latestDialog(ShoppingCarDialog.class).getWindow().getDecorView(), RecyclerView.class);
        await(() -> rows.getChildCount() > 0);

        assertEquals("Formula sheet", ((TextView) rows.getChildAt(0).findViewById(R.id.item_title)).getText().toString());
        assertEquals("2", ((TextView) rows.getChildAt(0).findViewById(R.id.index)).getText().toString());
    }

    @Test
    public void shoppingCardWithNoPageYetTakesTheRoomsProducts() {
        open(1006, "start-token-1006", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        ShopCardView shop = new ShopCardView(controller.get()); // the room has no product page
        Map<String, ProductV2> products = new TreeMap<>();
        products.put("1", new Gson().fromJson(shelf(product(7301, "Past papers 2015-2024", 0)), ProductV2.class));

        menus().setProductV2Map(products);

        assertTrue(shop.getProductList().isEmpty());
    }

    @Test
    public void shoppingCardOnTheAllTabEmptiesWhenTheRoomsProductsAreGone() throws Exception {
        openRoomWithACoursesPage();
        find(bar(), ShopCardEntranceBtnView.class).performClick(); // opens on the "all" tab
        RecyclerView rows = find(latestDialog(ShoppingCarDialog.class).getWindow().getDecorView(), RecyclerView.class);
        await(() -> rows.getAdapter().getItemCount() == 3); // both pages' products and the footer

        menus().setProductV2Map(new TreeMap<>(Collections.singletonMap("4", new ProductV2()))); // a page without its product list
        assertEquals(1, rows.getAdapter().getItemCount()); // the footer alone

        menus().setProductV2Map(new TreeMap<>()); // the room's data comes with no products, its pages not yet gone
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void speedPanelPlaysTheEndedRoomsReplayFaster() {
        View room = open(1004, "start-token-1004", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        View speed = room.findViewById(R.id.speed);
        // the button shows with the room's data, before the replay's address is fetched; a speed picked before the player has the replay is dropped
        await(() -> speed.isShown() && TVULiveRoomServer.Holder.getServer().getPlayerView().getPlayerModel().getPlayableStatus() == FusionPlayerModel.VOD_PLAYABLE);

        speed.performClick();
        latestDialog(SpeedSettingDialog.class).getWindow().getDecorView().findViewWithTag("1").performClick();

        assertEquals(1.5f, TVULiveRoomServer.Holder.getServer().getPlayerView().getPlayer().getVideoSpeed(), 0f);
    }

    @Test
    public void bookingARoomThatHasNotStartedIsKept() throws Exception {
        View room = open(1006, "start-token-1006", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        View book = room.findViewById(R.id.book_textview);
        await(book::isShown);

        book.performClick();
        await(() -> !book.isEnabled());

        assertTrue(new LiveRoomFixture.Viewer(server, 1006, "start-token-1006")
                .get("/live/platform/v1/reservation/status/get?ActivityId=1006").getAsJsonObject("Result").get("IsReserved").getAsBoolean());
    }

    @Test
    public void riskWarningHoldsPlaybackUntilConfirmed() {
        View room = open(1005, "start-token-1005", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        Dialog warning = latestDialog(RiskWarningDialog.class);
        assertTrue(texts(warning.getWindow().getDecorView()).contains("Before you watch"));

        warning.findViewById(R.id.confirm_btn).performClick();

        assertTrue(TVULiveRoomServer.forbidAutoPlayList.isEmpty());
        assertFalse(warning.isShowing());
    }

    @Test
    public void attentionCheckRemindsAfterTheConfiguredMinute() {
        View room = open(1005, "start-token-1005", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        latestDialog(RiskWarningDialog.class).findViewById(R.id.confirm_btn).performClick();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));

        Dialog reminder = latestDialog(AttentionDetectDialog.class);
        assertTrue(texts(reminder.getWindow().getDecorView()).contains("Still with us? Tap to keep watching."));
    }

    @Test
    public void imageCommentIsCheckedUploadedAndSent() throws Exception {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        Application app = RuntimeEnvironment.getApplication();
        File image = new File(app.getCacheDir(), "answer.png");
        Files.write(image.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10, 0, 0, 0, 13, 'I', 'H', 'D', 'R'});
        Intent pick = new Intent(MediaStore.ACTION_PICK_IMAGES, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "photos";
        picker.activityInfo.name = "photos.Picker";
        picker.activityInfo.applicationInfo = new ApplicationInfo();
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(pick, picker);

        room.findViewById(R.id.send_image_btn).performClick();
        UtilsTransActivity album = Robolectric.buildActivity(UtilsTransActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(album).receiveResult(shadowOf(album).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        latestDialog(SendImagePreviewDialog.class).findViewById(R.id.send_btn).performClick();
        await(() -> server.comments(1003).size() == 3);

        JsonObject sent = server.comments(1003).get(2).getAsJsonObject().getAsJsonObject("Extra");
        assertEquals(1, sent.get("ContentType").getAsInt());
        assertEquals(sent.get("TextContent").getAsString(), new LiveRoomFixture.Viewer(server, 1003, "start-token-1003-b")
                .get("/live/platform/v1/image/upload/check?ActivityId=1003&Md5=" + sent.get("MD5").getAsString())
                .getAsJsonObject("Result").get("Uri").getAsString());
    }

    @Test
    public void announcementIsInTheChatAndTheHostsNewestOpensFromItsButton() {
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        RecyclerView chat = room.findViewById(R.id.portrait_comment_list).findViewById(R.id.comment_recycler_view);
        await(() -> chat.getAdapter() != null && chat.getAdapter().getItemCount() == 3);
        chat.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(chat).contains("Marked papers come back on Monday."));

        server.publish(1003, 9301);
        await(() -> find(room, FloatingAnnouncementView.class) != null && find(room, FloatingAnnouncementView.class).isShown());
        server.publish(1003, 9302);
        await(() -> TVULiveRoomServer.Holder.getServer().getAnnouncementManager().getCurrentAnnouncement().getAnnouncementId() == 9302);
        find(room, FloatingAnnouncementView.class).performClick();

        Dialog dialog = latestDialog(AnnouncementDialog.class);
        assertEquals("Mock exam starts at 10", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertTrue(shadowOf(find(dialog.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data.contains("Doors open at 9:45."));
    }

    @Test
    public void leavingTheRoomFloatsItsPlayerAndTappingItReopensTheRoom() {
        ShadowSettings.setCanDrawOverlays(true); // the viewer lets the app draw over others
        View room = open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        PlayerView player = find(room, PlayerView.class);

        room.findViewById(R.id.exit_btn_right).performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        View window = (View) player.getParent().getParent();
        await(window::isShown);
        assertTrue(window instanceof FloatView && window.isShown());
        ((ViewGroup) player.getParent()).getChildAt(1).performClick(); // the window's tap area, over the player
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PortraitLiveRoomActivity.class.getName(), back.getComponent().getClassName());
        controller = Robolectric.buildActivity(PortraitLiveRoomActivity.class, back).setup();
        await(bar()::isShown);

        assertSame(player, find(controller.get().getWindow().getDecorView(), PlayerView.class));
        assertFalse(window.isAttachedToWindow());
        // the reopened room then closes (after the test) without floating again
        ShadowSettings.setCanDrawOverlays(false);
    }

    private Dialog openMore(View room) {
        View more = room.findViewById(10001);
        await(more::isShown);
        more.performClick();
        return latestDialog(MoreFunctionDialog.class);
    }

    private static MenuPageModel menus() {
        return TVULiveRoomServer.Holder.getServer().getMenuDataManager().getMenuPageModel();
    }

    /** The host changes a room's menus on the stand-in server (its room data, in a package-private map); the room's polling brings them. */
    /** Opens room 1003 after its host adds a second product page, "Courses", with one product. */
    private void openRoomWithACoursesPage() throws Exception {
        open(1003, "start-token-1003", TVULiveRoom.TVURoomAuthMode.CUSTOM);
        hostChangesMenus(1003, menus -> {
            menus.getAsJsonArray("Menus").add(JsonParser.parseString("{\"Type\": 2, \"Index\": 4, \"Name\": \"Courses\"}"));
            menus.getAsJsonObject("ProductV2").add("4", JsonParser.parseString(shelf(product(7401, "Essay course", 0))));
        });
        await(() -> menus().getShopCardMenuPageList().size() == 2);
    }

    private void hostChangesMenus(long activityId, Consumer<JsonObject> change) throws ReflectiveOperationException {
        hostChangesRoom(activityId, room -> change.accept(room.getAsJsonObject("Menus")));
    }

    @SuppressWarnings("unchecked")
    private void hostChangesRoom(long activityId, Consumer<JsonObject> change) throws ReflectiveOperationException {
        Field rooms = LiveSdkServer.class.getDeclaredField("rooms");
        rooms.setAccessible(true);
        synchronized (server) {
            change.accept(((Map<Long, JsonObject>) rooms.get(server)).get(activityId).getAsJsonObject("Room"));
        }
    }

    private static String shelf(String products) {
        return "{\"DisplayEnable\": 1, \"Product\": [" + products + "]}";
    }

    private static String product(long id, String title, int floating) {
        return "{\"Id\": " + id + ", \"Title\": \"" + title + "\", \"Highlight\": \"\", \"Strikethrough\": \"\", \"EnableStatus\": 1, "
                + "\"FloatingStatus\": " + floating + ", \"RedirectUrl\": \"\", \"IntroduceImage\": \"\", \"RedirectImage\": \"\"}";
    }

    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    static <T extends View> T find(View view, Class<T> type) {
        return PortraitLiveRoomActivityTest.find(view, type);
    }
}
