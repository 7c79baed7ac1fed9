package com.bytedance.live.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** In a joined room: comments (sent, polled, cleared over the real-time channel) and likes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LiveRoomCommentTest {

    private LiveRoomFixture fixture;

    @Before
    public void setUp() throws Exception {
        fixture = new LiveRoomFixture().join(1001, "start-token-1001");
    }

    @After
    public void tearDown() {
        fixture.close();
    }

    private List<String> commentTexts() {
        List<String> texts = new ArrayList<>();
        for (SingleCommentModel model : fixture.room.getCommentDataManager().getCommentModels()) {
            texts.add(model.getContent());
        }
        return texts;
    }

    @Test
    public void sentCommentComesBackInTheRoomsCommentList() {
        List<String> sent = new ArrayList<>();
        fixture.room.getCommentDataManager().sendTextMessage("Is chapter 3 on the exam?", new ServiceApi.ResultCallback<SendCommentResponse>() {
            @Override
            public void onSuccess(SendCommentResponse response) {
                sent.add("ok");
            }

            @Override
            public void onFailed(int errCode, String errMsg) {
                sent.add(errCode + " " + errMsg);
            }
        });
        LiveRoomFixture.await(() -> commentTexts().contains("Is chapter 3 on the exam?"));

        assertEquals(List.of("ok"), sent);
        assertEquals(List.of("Welcome to the lesson", "Is chapter 3 on the exam?"), commentTexts());
        assertEquals(2, fixture.server.comments(1001).size());
    }

    @Test
    public void hostClearingTheCommentsReachesTheRoomOverTheChannel() {
        List<String> heard = new ArrayList<>();
        fixture.room.getCommentDataManager().getCommentDataObserver().addListener(new CommentDataListenerAdapter() {
            @Override
            public void onCommentClear() {
                heard.add("clear");
            }
        });
        LiveRoomFixture.await(() -> fixture.room.getWsConnector().isConnected() && !commentTexts().isEmpty());

        fixture.server.clearComments(1001);
        LiveRoomFixture.await(() -> !heard.isEmpty());

        assertEquals(List.of("clear"), heard);
        assertTrue(commentTexts().isEmpty());
    }

    @Test
    public void commentPollingResumesWhenStartedAgainAfterAStop() {
        LiveRoomFixture.await(() -> !commentTexts().isEmpty());

        fixture.room.getCommentLooper().stopPolling();
        fixture.room.getCommentLooper().startPollingComment();
        fixture.server.postComment(1001, "Classmate", "See you at the mock exam");

        LiveRoomFixture.await(() -> commentTexts().contains("See you at the mock exam"));
    }

    @Test
    public void hostsPostWithATextItemMissingItsTextStillReachesTheRoom() {
        LiveRoomFixture.await(() -> fixture.room.getWsConnector().isConnected());

        fixture.server.broadcast(1001, 25, "{\"ImageTextId\": 9901, \"CreateTime\": 1700000000,"
                + " \"Context\": [{\"ImageTextType\": 1}, {\"ImageTextType\": 2, \"ImageTextContext\": \"https://live.example/board.png\"}]}");

        LiveRoomFixture.await(() -> fixture.room.getInteractToolDataManager().getItemModelMap().containsKey(9901L));
        assertEquals(List.of("https://live.example/board.png"),
                fixture.room.getInteractToolDataManager().getItemModelMap().get(9901L).getImageUrlList());
    }

    @Test
    public void likesAreSentToTheRoomOnce() {
        fixture.room.getThumbManager().clickThumb();
        fixture.room.getThumbManager().clickThumb();
        LiveRoomFixture.await(() -> fixture.server.thumbCount(1001) != 12);

        assertEquals(14, fixture.server.thumbCount(1001));
        assertEquals(14, fixture.room.getThumbManager().getThumbCount());
    }
}
