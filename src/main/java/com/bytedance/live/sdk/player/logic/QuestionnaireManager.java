/*
 * Decides when questionnaire dialogs appear in a live room and submits the viewer's answers. init
 * copies its collaborators from the room server, registers for bus events, and may at once show a
 * page-entry questionnaire while blocking autoplay until it is answered. Polling events track the
 * room status; when it leaves 1, checkLiveEndQuestionnaire fetches the live-end questionnaire and
 * either shows it or queues it behind the open dialog, to be shown from a dismiss listener.
 * Questionnaires inserted through messages are kept by message id, and the answered state of
 * questionnaires with real-name 0 lives in a static map shared by all instances. init must run
 * before the other methods, and destroy when the room is left.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoom;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireAnsweredDialog;
import com.bytedance.live.sdk.player.dialog.questionnaire.QuestionnaireDetailDialog;
import com.bytedance.live.sdk.player.listener.QuestionManagerListener;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.ImageTextItemModel;
import com.bytedance.live.sdk.player.model.QuestionAnswerModel;
import com.bytedance.live.sdk.player.model.QuestionnaireAnswersModel;
import com.bytedance.live.sdk.player.model.QuestionnaireUpdateBodyModel;
import com.bytedance.live.sdk.player.model.QuestionnaireUserInfoModel;
import com.bytedance.live.sdk.player.model.vo.Questionnaire;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.LiveUser;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireContext;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestion;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireQuestionType;
import com.bytedance.live.sdk.player.model.vo.generate.QuestionnaireUpdateResponse;
import com.bytedance.live.sdk.player.model.vo.response.QuestionnaireCheckFilledResponse;
import com.bytedance.live.sdk.util.ClickUtil;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QuestionnaireManager {
    public static String TAG = "QuestionnaireManager";
    /**
     * Keyed by questionnaire id. Being static, it outlives any one manager, so an answer recorded
     * in one room session still counts in the next. Only isQuestionnaireAnswered reads it, and
     * only when real-name is 0.
     */
    private static HashMap<Long, Boolean> answeredMap = new HashMap<>();
    private Context context;
    private ServiceApi serviceApi;
    private QuestionnaireDetailDialog detailDialog;
    private QuestionnaireAnsweredDialog answeredDialog;
    private EventBus eventBus;
    private UserManager userManager;
    private LanguageManager languageManager;
    private QuestionManagerListener questionManagerListener;
    /**
     * Last status seen in a polling event. It starts at 0, so the live-end check can only fire
     * after at least one poll has reported 1.
     */
    private int roomStatus = 0;
    private long lastSendQuestionnaireTime = 0L;
    //活动中 插卡问卷
    private LinkedHashMap<Long, ImageTextItemModel> manualQuestionnaireMap = new LinkedHashMap<>();

    /**
     * Only written and read through its accessors; nothing in this class shows it.
     */
    private QuestionnaireContext livePageInQuestionnaire;
    /**
     * Holds the last valid, unanswered live-end questionnaire fetched, or null when the server
     * returned none; showLiveEndQuestionnaireDialogIfNeeded reads it.
     */
    private QuestionnaireContext liveEndQuestionnaire;

    /**
     * Set when a live-end questionnaire arrives while another questionnaire dialog is open;
     * cleared when it is used and in destroy.
     */
    private boolean needShowLiveEndQuestionnaireDialog = false;

    public void init(TVULiveRoomServer roomServer) {
        this.context = roomServer.getContext();
        this.serviceApi = roomServer.getServiceApi();
        this.userManager = roomServer.getUserManager();
        this.languageManager = roomServer.getLanguageManager();
        this.eventBus = roomServer.getEventBus();
        // Registration is needed for onEvent to receive polling data; destroy undoes it.
        BusHelper.register(eventBus, this);

        ActivityResult activityResult = roomServer.getActivityResult();
        // The page-entry questionnaire pops up only if it is valid, its trigger type is page-in
        // and isQuestionnaireAnswered reports false.
        if (activityResult != null && activityResult.getQuestionnaire() != null
                && activityResult.getQuestionnaire().isValidQuestionnaire()
                && StringUtils.equals(activityResult.getQuestionnaire().getTriggerTimeType(), QuestionnaireContext.TRIGGER_TIME_LIVE_PAGE_IN)
                && !isQuestionnaireAnswered(activityResult.getQuestionnaire())) {
            // Each true added here blocks autoplay; answerQuestionnaire removes one true after a
            // successful page-in answer, so the add and the remove must stay paired.
            TVULiveRoomServer.forbidAutoPlayList.add(true);
            showQuestionnaireDetailDialog(activityResult.getQuestionnaire(), false);
        }
    }

    public void checkLiveEndQuestionnaire() {
        long activityId = TVULiveRoomServer.Holder.getServer().getActivityId();
        // Asynchronous: everything below runs in the callback, and a failed request only logs,
        // leaving liveEndQuestionnaire as it was.
        serviceApi.getLiveEndQuestionnaire(activityId, new ServiceApi.ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                try {
                    // Malformed JSON raises JsonSyntaxException or IllegalStateException, both
                    // caught below, so nothing changes; a null response or result changes nothing
                    // either.
                    ActivityResponse grabResult = JSONUtil.parse(response, ActivityResponse.class);
                    if (grabResult != null && grabResult.getResult() != null) {
                        QuestionnaireContext questionnaire = grabResult.getResult().getQuestionnaire();
                        if (questionnaire != null && questionnaire.isValidQuestionnaire() &&
                                StringUtils.equals(questionnaire.getTriggerTimeType(), QuestionnaireContext.TRIGGER_TIME_LIVE_END)
                                && !isQuestionnaireAnswered(questionnaire)) {
                            setLiveEndQuestionnaire(questionnaire);
                            // Showing now would replace the open dialog, so display is deferred;
                            // the dismiss listeners set in both show methods call
                            // showLiveEndQuestionnaireDialogIfNeeded.
                            if (isQuestionnaireDialogShowing()) {
                                needShowLiveEndQuestionnaireDialog = true;
                            } else {
                                showQuestionnaireDetailDialog(questionnaire, false);
                            }
                        } else {
                            // Cleared so a pending deferred show cannot bring up a stale
                            // questionnaire.
                            setLiveEndQuestionnaire(null);
                        }
                    }
                } catch (JsonSyntaxException e) {
                } catch (IllegalStateException e) {
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.e(TAG, "get LiveEndQuestionnaire failed!");
            }
        });
    }

    public void setLivePageInQuestionnaire(QuestionnaireContext livePageInQuestionnaire) {
        this.livePageInQuestionnaire = livePageInQuestionnaire;
    }

    public QuestionnaireContext getLivePageInQuestionnaire() {
        return livePageInQuestionnaire;
    }

    public void setLiveEndQuestionnaire(QuestionnaireContext liveEndQuestionnaire) {
        this.liveEndQuestionnaire = liveEndQuestionnaire;
    }

    public QuestionnaireContext getLiveEndQuestionnaire() {
        return liveEndQuestionnaire;
    }

    /**
     * Called for a questionnaire inserted by a message. The entry is stored first, so later
     * lookups by message id work even if the filled check fails. getQuestionnaire() must be
     * non-null here.
     */
    public void addManualQuestionnaire(long messageId, ImageTextItemModel imageTextItemModel) {
        manualQuestionnaireMap.put(messageId, imageTextItemModel);

        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        // The entry stays stored, but no server check or popup happens.
        if (roomServer == null) {
            return;
        }

        long activityId = roomServer.getActivityId();
        serviceApi.checkQuestionnaireFilledActivityId(activityId, imageTextItemModel.getQuestionnaire().getId(), new ServiceApi.ResultCallback<QuestionnaireCheckFilledResponse>() {
            @Override
            public void onSuccess(QuestionnaireCheckFilledResponse filledResponse) {
                if (filledResponse != null && filledResponse.getResult() != null) {
                    boolean isFilled = filledResponse.getResult().getUserFilled();
                    if (!isFilled) {
                        // The create time is taken as milliseconds against the wall clock; abs
                        // lets skew in either direction count. Example: sent at 1,000,000, now
                        // 1,008,000 gives 8000, under 10000, so it may pop up; at 1,012,000 it
                        // does not.
                        long sendTime = imageTextItemModel.getCreateTimeNumber();
                        long offset = Math.abs(System.currentTimeMillis() - sendTime);
                        boolean isDialogShowing = isQuestionnaireDialogShowing();
                        boolean isAnswered = isQuestionnaireAnswered(imageTextItemModel.getQuestionnaire().getQuestionnaireContext());
                        // An automatic popup also needs no other questionnaire dialog open and no
                        // local answer record.
                        if (offset < 10000 && !isDialogShowing && !isAnswered) {
                            showQuestionnaireDetailDialog(imageTextItemModel.getQuestionnaire(), false);
                        }
                        // The floating entry is refreshed for every unfilled questionnaire,
                        // whether or not the popup was shown.
                        if (questionManagerListener != null) {
                            questionManagerListener.onUpdateFloatingQuestionnaire(imageTextItemModel.getQuestionnaire());
                        }
                    } else {
                        Log.i(TAG, "checkQuestionnaireFilled isUserFilled is true!");
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                Log.i(TAG, "checkQuestionnaireFilled failed!" + code + "  " + msg);
            }
        });
    }

    /**
     * Drops the stored entry and closes whichever open dialog shows the same questionnaire id;
     * dialogs for other questionnaires stay open. Unknown message ids do nothing.
     */
    public void removeManualQuestionnaire(long messageId) {
        ImageTextItemModel pollItemModel = manualQuestionnaireMap.get(messageId);
        if (pollItemModel == null) {
            return;
        }
        manualQuestionnaireMap.remove(messageId);

        Questionnaire questionnaire = pollItemModel.getQuestionnaire();
        if (questionnaire == null)
            return;

        QuestionnaireContext questionnaireContext = questionnaire.getQuestionnaireContext();
        if (questionnaireContext == null)
            return;

        if (!isQuestionnaireDialogShowing())
            return;

        if (detailDialog != null && detailDialog.isShowing()) {
            // Compared by questionnaire id rather than by object, since the dialog may hold a
            // Questionnaire built elsewhere.
            if (detailDialog.getQuestionnaire().getQuestionnaireContext().getQuestionnaireId() == questionnaireContext.getQuestionnaireId()) {
                hideQuestionnaireDetailDialog();
            }
        }

        if (answeredDialog != null && answeredDialog.isShowing()) {
            if (answeredDialog.getQuestionnaire().getQuestionnaireContext().getQuestionnaireId() == questionnaireContext.getQuestionnaireId()) {
                hideQuestionnaireAnsweredDialog();
            }
        }
    }

    /**
     * Either dialog counts, since both block new automatic popups and deferred live-end display.
     */
    public boolean isQuestionnaireDialogShowing() {
        boolean isQuestionnaireDialogShow = false;
        if (detailDialog != null) {
            isQuestionnaireDialogShow |= detailDialog.isShowing();
        }
        if (answeredDialog != null) {
            isQuestionnaireDialogShow |= answeredDialog.isShowing();
        }
        return isQuestionnaireDialogShow;
    }

    public void manualShowQuestionnaireDialog(long messageId) {
        // Taps that ClickUtil.isFastClick(1000) reports as fast are ignored.
        if (ClickUtil.isFastClick(1000))
            return;

        ImageTextItemModel pollItemModel = manualQuestionnaireMap.get(messageId);
        if (pollItemModel == null) {
            return;
        }

        Questionnaire questionnaire = pollItemModel.getQuestionnaire();
        if (questionnaire == null)
            return;

        QuestionnaireContext questionnaireContext = questionnaire.getQuestionnaireContext();
        if (questionnaireContext == null) {
            return;
        }

        manualShowQuestionnaireDialog(questionnaire);
    }

    /**
     * A real-name questionnaire the user has already filled opens the answered dialog; every other
     * case opens the detail dialog with isManual true. The context must be non-null.
     */
    public void manualShowQuestionnaireDialog(Questionnaire questionnaire) {
        QuestionnaireContext questionnaireContext = questionnaire.getQuestionnaireContext();
        if (questionnaireContext.getIsRealNameEnable() == 1 && questionnaireContext.getIsUserFilled()) {
            showQuestionnaireAnsweredDialog(questionnaire);
        } else {
            showQuestionnaireDetailDialog(questionnaire, true);
        }
    }

    public void showQuestionnaireDetailDialog(Questionnaire questionnaire, boolean isManual) {
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        // Without a room server nothing is shown, not even for a manual tap.
        if (questionnaire == null || roomServer == null) {
            return;
        }

        detailDialog = new QuestionnaireDetailDialog(context, questionnaire);
        // This listener is what shows a deferred live-end questionnaire once this dialog closes.
        detailDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showLiveEndQuestionnaireDialogIfNeeded();
            }
        });

        // A page-entry questionnaire cannot be cancelled, and closing it leaves the live room, so
        // the viewer must answer to stay.
        if (questionnaire.getQuestionnaireContext() != null
                && StringUtils.equals(questionnaire.getQuestionnaireContext().getTriggerTimeType(), QuestionnaireContext.TRIGGER_TIME_LIVE_PAGE_IN)) {
            detailDialog.setCancelable(false);
            detailDialog.setOnCloseListener(dialog -> {
                if (StringUtils.equals(questionnaire.getQuestionnaireContext().getTriggerTimeType(), QuestionnaireContext.TRIGGER_TIME_LIVE_PAGE_IN)) {
                    TVULiveRoom.leaveLiveRoom(context);
                }
            });
        }


        detailDialog.show();

    }

    /**
     * Wraps the context in a new Questionnaire through fillInfo and shows that.
     */
    public void showQuestionnaireDetailDialog(QuestionnaireContext questionnaireContext, boolean isManual) {
        Questionnaire questionnaire = new Questionnaire();
        questionnaire.fillInfo(questionnaireContext);
        showQuestionnaireDetailDialog(questionnaire, isManual);
    }

    public void hideQuestionnaireDetailDialog() {
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
    }

    public void showQuestionnaireAnsweredDialog(Questionnaire questionnaire) {
        answeredDialog = new QuestionnaireAnsweredDialog(context, questionnaire);
        // Same dismiss chaining as the detail dialog, so a deferred live-end questionnaire also
        // follows this one.
        answeredDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                showLiveEndQuestionnaireDialogIfNeeded();
            }
        });
        answeredDialog.show();
    }

    public void hideQuestionnaireAnsweredDialog() {
        if (answeredDialog != null && answeredDialog.isShowing()) {
            answeredDialog.dismiss();
        }
    }

    public void showLiveEndQuestionnaireDialogIfNeeded() {
        if (!needShowLiveEndQuestionnaireDialog) {
            return;
        }
        // Reset before showing, so when the live-end dialog itself is dismissed its listener finds
        // the flag false and returns. Example: true becomes false, the dialog opens, and its
        // dismiss call ends at the first check.
        needShowLiveEndQuestionnaireDialog = false;

        if (liveEndQuestionnaire != null) {
            showQuestionnaireDetailDialog(liveEndQuestionnaire, false);
        }
    }

    /**
     * True only for an unregistered user facing a questionnaire that is real-name (1) or asks for
     * a nickname; a null manager or context gives false.
     */
    public boolean checkLoginNeeded(QuestionnaireContext questionnaireContext) {
        return userManager != null
                && questionnaireContext != null
                && !userManager.isRegistered()
                && (questionnaireContext.getIsRealNameEnable() == 1
                || questionnaireContext.hasQuestion(QuestionnaireQuestionType.PERSONAL_INFO_NICKNAME));
    }

    /**
     * Real-name 1 uses the server flag, 0 uses the local map, and any other value counts as
     * unanswered. A null context throws.
     */
    public boolean isQuestionnaireAnswered(QuestionnaireContext questionnaireContext) {
        if (questionnaireContext.getIsRealNameEnable() == 1) {
            return questionnaireContext.getIsUserFilled();
        } else if (questionnaireContext.getIsRealNameEnable() == 0) {
            return Boolean.TRUE.equals(answeredMap.get(questionnaireContext.getQuestionnaireId()));
        }
        return false;
    }

    public void setQuestionManagerListener(QuestionManagerListener mQuestionManagerListener) {
        this.questionManagerListener = mQuestionManagerListener;
    }

    /**
     * Returns without calling the callback when there is no room server or checkLoginNeeded is
     * true, so a caller that needs feedback must check login first.
     */
    public void answerQuestionnaire(Questionnaire questionnaire, List<QuestionnaireQuestion> questions,
                                    ServiceApi.ResultCallback<QuestionnaireUpdateResponse> callback) {
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        if (roomServer == null) {
            return;
        }

        QuestionnaireContext questionnaireContext = questionnaire.getQuestionnaireContext();
        if (checkLoginNeeded(questionnaireContext)) {
            return;
        }

        QuestionnaireUserInfoModel userInfoModel = new QuestionnaireUserInfoModel();
        LiveUser liveUser = userManager.getLiveUser();
        userInfoModel.UserId = String.valueOf(liveUser.getUserId());
        userInfoModel.ExternalId = liveUser.getExternalUserId();
        userInfoModel.NickName = liveUser.getNickname();
        userInfoModel.setRegisterType(roomServer.mRoomAuthMode);

        QuestionnaireAnswersModel answersModel = new QuestionnaireAnswersModel();
        answersModel.QuestionnaireId = questionnaireContext.getQuestionnaireId();
        List<QuestionAnswerModel> answerModelList = new ArrayList<>();
        // One answer per question, taken from each question's local answer in list order.
        for (QuestionnaireQuestion question : questions) {
            answerModelList.add(question.getLocalAnswer());
        }
        answersModel.QuestionAnswers = answerModelList;

        QuestionnaireUpdateBodyModel bodyModel = new QuestionnaireUpdateBodyModel();
        bodyModel.ActivityId = roomServer.getActivityId();
        bodyModel.UserInfo = userInfoModel;
        bodyModel.QuestionnaireAnswer = answersModel;

        serviceApi.answerQuestionnaire(bodyModel, new ServiceApi.ResultCallback<QuestionnaireUpdateResponse>() {
            @Override
            public void onSuccess(QuestionnaireUpdateResponse questionnaireUpdateResponse) {
                // A false status is reported to the callback as code -1.
                if (questionnaireUpdateResponse.getResult().getStatus()) {
                    // Marking the shared context filled and refreshing its status text makes a
                    // later manual open go to the answered dialog.
                    if (questionnaire.getQuestionnaireContext().getIsRealNameEnable() == 1) {
                        questionnaire.getQuestionnaireContext().setIsUserFilled(true);
                        questionnaire.updateStatusStr();
                    }
                    // Recorded for every questionnaire, though isQuestionnaireAnswered consults
                    // the map only for real-name 0.
                    answeredMap.put(questionnaireContext.getQuestionnaireId(), true);

                    if (StringUtils.equals(questionnaireContext.getTriggerTimeType(), QuestionnaireContext.TRIGGER_TIME_LIVE_PAGE_IN)) {
                        // Removes one true, undoing the add in init, then resumes playback when
                        // the player model asks for autoplay.
                        TVULiveRoomServer.forbidAutoPlayList.remove(true);
                        if (roomServer.isIsCloseRoom()) {
                            // When the room is closed this return also skips callback.onSuccess.
                            return;
                        }
                        if (roomServer.getPlayerModel().needAutoPlay()) {
                            roomServer.getPlayerView().play();
                        }
                    }
                    callback.onSuccess(questionnaireUpdateResponse);
                } else {
                    callback.onFailed(-1, "status is false");
                }
            }

            @Override
            public void onFailed(int i, String s) {
                callback.onFailed(i, s);
            }
        });
    }

    public Context getContext() {
        return context;
    }

    public ServiceApi getServiceApi() {
        return serviceApi;
    }

    public void destroy() {
        BusHelper.unRegister(eventBus, this);
        // The static answeredMap is left intact, so answer records survive into later rooms.
        manualQuestionnaireMap.clear();
        questionManagerListener = null;
        roomStatus = 0;
        needShowLiveEndQuestionnaireDialog = false;
    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        // Only POLLING_DATA is handled, and its data must be an ActivityResponse, or the cast
        // fails.
        if (messageWrapper.mCode == MessageWrapper.Code.POLLING_DATA) {
            ActivityResponse activityResponse = (ActivityResponse) messageWrapper.mData;
            int currentRoomStatus = activityResponse.getResult().getBasic().getStatus();
            // status 1 means live; leaving it triggers the live-end questionnaire check
            if (roomStatus == 1 && currentRoomStatus != 1) {
                checkLiveEndQuestionnaire();
            }
            // Example: statuses 1, 1, 3 run the check once, at 3; statuses 0, 3 never run it, as
            // the room was never seen live.
            roomStatus = currentRoomStatus;
        }
    }
}
