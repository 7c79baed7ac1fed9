/*
 * An input field that sends a live-room comment when the keyboard fires its send action, or its
 * done action from the enter key, and that shows, hides and slides itself in response to event-bus
 * messages. Its collaborators come from the shared room server at construction, and it listens on
 * the bus only while attached to a window. A SendCommentModel kept in the view's tag carries reply
 * state from a SHOW_INPUT_COMMENT_DIALOG event, which prefixes "@nickname ", to the next send. The
 * send fills in the typed text, hands the model to the comment data manager and clears the tag,
 * and failures are shown as toasts.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendCommentEditText extends AppCompatEditText {

    CommentDataManager commentDataManager;
    ServiceApi serviceApi;
    UserManager userManager;
    EventBus eventBus;
    LanguageManager languageManager;
    private SendCommentModel sendCommentModel;

    public SendCommentEditText(Context context) {
        super(context);
        init();
    }

    public SendCommentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendCommentEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three constructors end here; collaborators are read from the room server singleton, so
     * that server must exist before this view is inflated.
     */
    private void init() {
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        serviceApi = roomServer.getServiceApi();
        userManager = roomServer.getUserManager();
        commentDataManager = roomServer.getCommentDataManager();
        eventBus = roomServer.getEventBus();
        languageManager = roomServer.getLanguageManager();
        setOnEditorActionListener((v, actionId, event) -> {

            // Send on the IME send action, or on "done" triggered by the enter key
            if ((actionId != EditorInfo.IME_ACTION_SEND) && ((actionId != EditorInfo.IME_ACTION_DONE) || (event == null) || (event.getKeyCode() != KeyEvent.KEYCODE_ENTER))) {
                // Returning false leaves any other action to the editor's default handling; a DONE
                // action with no key event is not treated as a send.
                return false;
            }

            if (getText() == null) {
                return false;
            }

            // Empty text consumes the action without sending, so the field and keyboard are left
            // as they are.
            if (StringUtils.isEmpty(getText().toString())) {
                return true;
            }

            // A model in the tag was built by an earlier SHOW_INPUT_COMMENT_DIALOG reply; without
            // one, a fresh model sends a plain comment.
            if (getTag() != null && getTag() instanceof SendCommentModel) {
                sendCommentModel = (SendCommentModel) getTag();
            } else {
                sendCommentModel = new SendCommentModel();
            }

            if (sendCommentModel != null) {
                // The whole text, including any "@nickname " prefix added for a reply, becomes the
                // origin content before the model's reply handling runs.
                sendCommentModel.setOriginContent(getText().toString());
                sendCommentModel.handleReplyCommentData();
                sendComment(sendCommentModel);
            }

            // Dropping the tag ends the reply context, so the next comment does not reuse the old
            // nicknames.
            setTag(null);

            // After a send the field loses focus, hides, empties and closes the soft keyboard;
            // returning true marks the action as consumed.
            clearFocus();
            setVisibility(GONE);
            getText().clear();
            KeyboardUtils.hideSoftInput(SendCommentEditText.this);
            return true;
        });
    }

    private void sendComment(SendCommentModel sendCommentModel) {
        // Success needs no UI work here; only failures produce feedback.
        commentDataManager.sendComment(sendCommentModel, new ServiceApi.ResultCallback<SendCommentResponse>() {
            @Override
            public void onSuccess(SendCommentResponse result) {

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // -102: comments sent too frequently
                if (errorCode == -102) {
                    // Any error code other than -102 shows the localized "comment_failed" string
                    // instead.
                    showFrequencyTip(languageManager);
                } else {
                    ToastUtil.displayToast(languageManager.getCurProperties().getProperty("comment_failed"));
                }

            }
        });
    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        // Only these two message codes are handled; all others fall through the switch untouched.
        switch (messageWrapper.mCode) {
            case INPUT_HEIGHT_CHANGED:
                // The payload must be a boxed Integer keyboard height, where 0 means the keyboard
                // has closed.
                int height = ((Integer) messageWrapper.mData).intValue();
                boolean isShow = height != 0;
                if (!isShow) {
                    clearFocus();
                    setVisibility(GONE);
                    setTranslationY(0);
                } else if (getVisibility() == VISIBLE) {
                    // The field rises by the keyboard height over 300 ms, e.g. height 800 animates
                    // translationY from 0 to -800; a hidden field is not moved.
                    ObjectAnimator.ofFloat(this, "translationY", 0, -height)
                            .setDuration(300)
                            .start();

                }
                break;
            case SHOW_INPUT_COMMENT_DIALOG:
                setVisibility(VISIBLE);
                // The keyboard is requested 60 ms later through the view's message queue rather
                // than immediately after the visibility change.
                postDelayed(() -> KeyboardUtils.showSoftInput(SendCommentEditText.this), 60);
                // A SingleCommentModel payload makes this a reply, e.g. text "hi" and nickname
                // "Ann" give "@Ann hi" with the cursor at the end; a second reply to "Bob" gives
                // "@Bob @Ann hi" and adds both names to the same model.
                if (messageWrapper.mData != null) {
                    if (getTag() != null && getTag() instanceof SendCommentModel) {
                        sendCommentModel = (SendCommentModel) getTag();
                    } else {
                        sendCommentModel = new SendCommentModel();
                    }
                    SingleCommentModel reportModel = (SingleCommentModel) messageWrapper.mData;
                    sendCommentModel.addNickName(reportModel.getNickname());
                    setText("@" + reportModel.getNickname() + " " + getText().toString());
                    setSelection(getText().toString().length());
                    setTag(sendCommentModel);
                }

                break;
        }
    }

    /**
     * A custom interval tip from CustomSettings, resolved through LanguageManager, wins; if none
     * is set or it resolves to null, the current language's "comment_too_frequent_try_latter"
     * string is shown.
     */
    public static void showFrequencyTip(LanguageManager languageManager) {
        String tipfrequence = null;
        if (CustomSettings.Holder.mSettings.getCommentIntervalTip() != null) {

            tipfrequence = LanguageManager.getLanguageString(
                    CustomSettings.Holder.mSettings.getCommentIntervalTip());
        }

        ToastUtil.displayToast(tipfrequence == null ? languageManager.getCurProperties().getProperty("comment_too_frequent_try_latter") : tipfrequence);

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Bus registration follows window attachment, and the detach hook unregisters so a removed
        // view stops receiving events.
        BusHelper.register(eventBus, this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
    }
}
