/*
 * Tracks the quizzes pushed to a live room and shows a detail dialog for them. onNewQuiz records
 * each quiz, sets a local deadline and starts its countdown, then makes it the newest unless a
 * later-sent quiz is already newest. The WebSocket listener turns answer-published messages into
 * onQuizAnswerPublished, which updates the stored quiz and the open dialog. The newest quiz is
 * handed to quizUpdateConsumer. The constructor registers the listener on the room's connector,
 * and destroy removes it, stops every countdown and closes the dialog.
 */
package com.bytedance.live.sdk.player.logic;

import android.os.SystemClock;

import com.bytedance.common.wschannel.model.WsChannelMsg;
import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.ws.WSConnector;
import com.bytedance.live.common.ws.WSListener;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.quiz.QuizDetailDialog;
import com.bytedance.live.sdk.player.model.vo.generate.QuizAnswerResult;
import com.bytedance.live.sdk.player.model.vo.generate.QuizContext;
import com.bytedance.live.sdk.player.model.vo.response.QuizAnswerResponse;

import java.util.ArrayList;
import java.util.List;

public class QuizManager {
    TVULiveRoomServer roomServer;
    ServiceApi serviceApi;
    UserManager userManager;
    WSConnector wsConnector;
    /**
     * Every quiz seen, in arrival order; entries are never removed, so answer messages can still
     * find deleted quizzes.
     */
    List<QuizContext> allQuizList;
    QuizDetailDialog quizDetailDialog;
    QuizContext newestQuizContext;
    Consumer<QuizContext> quizUpdateConsumer;

    WSListener wsListener = new WSListener() {
        @Override
        public void onReceiveMsg(WsChannelMsg msg) {
            // method 46: quiz answer published
            if (msg.getMethod() == 46) {
                // Payload bytes are decoded with the platform default charset; a null parse result
                // is dropped.
                String text = new String(msg.getPayload());

                QuizAnswerResult result = JSONUtil.parse(text, QuizAnswerResult.class);
                if (result != null) {
                    onQuizAnswerPublished(result);
                }
            }
        }

        @Override
        public void onConnected(long connectId) {

        }

        @Override
        public void onConnectFailed(String errorStatus, String errorMsg) {

        }
    };

    public QuizManager(TVULiveRoomServer roomServer) {
        this.roomServer = roomServer;
        serviceApi = roomServer.getServiceApi();
        userManager = roomServer.getUserManager();
        allQuizList = new ArrayList<>();

        wsConnector = roomServer.getWsConnector();
        wsConnector.addListener(wsListener);
    }

    /**
     * Always closes the current dialog first. Unregistered users get a dialog with no answer
     * detail; registered users see the dialog only after the detail request succeeds, and nothing
     * appears if it fails.
     */
    public void showQuizDialog(QuizContext quizContext) {
        destroyQuizDialog();

        if (!userManager.isRegistered()) {
            quizDetailDialog = QuizDetailDialog.showDialog(roomServer.getContext(), quizContext, null);
        } else {
            serviceApi.getQuizAnswerDetail(quizContext.getQuizID(), new ServiceApi.ResultCallback<QuizAnswerResponse>() {
                @Override
                public void onSuccess(QuizAnswerResponse quizAnswerResponse) {
                    quizDetailDialog = QuizDetailDialog.showDialog(roomServer.getContext(), quizContext, quizAnswerResponse.getResult());
                }

                @Override
                public void onFailed(int i, String s) {

                }
            });
        }
    }

    public void onNewQuiz(QuizContext quizContext) {
        allQuizList.add(quizContext);

        // Deadline seconds become milliseconds on the elapsed-realtime clock, so wall-clock
        // changes do not move it. Example: deadline 30 at elapsed 5000 gives 35000.
        quizContext.setLocalDeadlineTime(SystemClock.elapsedRealtime() + quizContext.getDeadline() * 1000L);

        //+投票倒计时
        if (quizContext.getQuizResultType() != 2) {
            quizContext.startCountDown();
        }

        // A quiz sent before the current newest is stored and counted down but neither shown nor
        // reported.
        if (newestQuizContext != null) {
            if (newestQuizContext.getSendTime() > quizContext.getSendTime()) {
                return;
            }
        }

        onQuizUpdate(quizContext, true);
    }

    private void onQuizUpdate(QuizContext quizContext, boolean isNew) {
        if (!isDialogShowing()) {
            // Send time is in seconds, so wall time is divided by 1000. Example: sent at 100, now
            // 105 gives 5, under 10, so it pops up; an answer publication (isNew false) pops up
            // whenever no dialog is open.
            long offset = Math.abs(quizContext.getSendTime() - System.currentTimeMillis() / 1000);
            //10秒内的消息自动弹窗
            if (offset < 10 || !isNew) {
                showQuizDialog(quizContext);
            }
        }

        if (isNew) {
            this.newestQuizContext = quizContext;
            notifyQuizUpdate();
        }
    }

    /**
     * Only the newest quiz's deletion is reported; the list keeps the entry.
     */
    public void onQuizDeleted(QuizContext quizContext) {
        if (newestQuizContext != null && newestQuizContext.getQuizID() == quizContext.getQuizID()) {
            newestQuizContext = null;
            notifyQuizUpdate();
        }
    }

    private void onQuizAnswerPublished(QuizAnswerResult result) {
        QuizContext quizContext = findQuizContext(result.getQuizID());
        if (quizContext == null) {
            return;
        }

        quizContext.stopCountDown();
        quizContext.setQuizStatus(result.getQuizStatus());

        onQuizUpdate(quizContext, false);

        // Object identity: only a dialog showing this very stored quiz gets the result.
        if (isDialogShowing() && quizDetailDialog.getQuizContext() == quizContext) {
            quizDetailDialog.onAnswerPublished(result);
        }
    }

    /**
     * Linear search returning the first match, or null for an id never received.
     */
    private QuizContext findQuizContext(long quizID) {
        for (QuizContext quizContext : allQuizList) {
            if (quizContext.getQuizID() == quizID) {
                return quizContext;
            }
        }
        return null;
    }

    public void setQuizUpdateConsumer(Consumer<QuizContext> quizUpdateConsumer) {
        this.quizUpdateConsumer = quizUpdateConsumer;
    }

    private void notifyQuizUpdate() {
        if (quizUpdateConsumer != null) {
            quizUpdateConsumer.accept(newestQuizContext);
        }
    }

    private boolean isDialogShowing() {
        return quizDetailDialog != null && quizDetailDialog.isShowing();
    }

    private void destroyQuizDialog() {
        if (quizDetailDialog != null) {
            if (quizDetailDialog.isShowing()) {
                quizDetailDialog.dismiss();
            }
            quizDetailDialog = null;
        }
    }

    public void destroy() {
        for (QuizContext quizContext : allQuizList) {
            quizContext.stopCountDown();
        }
        destroyQuizDialog();

        wsConnector.removeListener(wsListener);

        quizUpdateConsumer = null;
    }
}
