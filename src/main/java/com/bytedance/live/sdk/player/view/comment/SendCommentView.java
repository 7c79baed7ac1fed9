/*
 * A comment composer panel that inflates a layout with an edit field, character counter, send
 * button and image picker, and sends the typed text through the comment data manager.
 * SHOW_INPUT_COMMENT_DIALOG checks that comments are enabled and that the user is logged in, then
 * focuses the field and opens the keyboard, optionally prefixing a reply mention.
 * INPUT_HEIGHT_CHANGED publishes the current draft and either hides the panel or sizes a spacer to
 * the keyboard height and slides the panel into place. Reply state lives in the view's tag as a
 * SendCommentModel until a send consumes and clears it. Hint text and image-sending visibility
 * follow the comment config model while the view is attached.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ThreadUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.SendCommentModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.model.vo.response.SendCommentResponse;
import com.bytedance.live.sdk.util.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendCommentView extends LinearLayout {

    /**
     * Set at init as the tag of the inner send-comment layout, so that container can be matched by
     * this tag value.
     */
    public static final String EDITTEXT_CONTAINER_TAG = "EditText Container TAG";
    TvuViewSendCommentBinding binding;
    CommentDataManager commentDataManager;
    ServiceApi serviceApi;
    UserManager userManager;
    EventBus eventBus;
    LanguageManager languageManager;
    SendImageCommentManager sendImageCommentManager;
    private SendCommentModel sendCommentModel;

    public SendCommentView(Context context) {
        super(context);
        init();
    }

    public SendCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SendCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The layout is inflated straight into this view; collaborators come from the room server
     * singleton, then text color, config, click listeners and the character limit are applied in
     * turn.
     */
    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_send_comment, this, true);
        binding.sendCommentLayout.setTag(EDITTEXT_CONTAINER_TAG);
        TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
        serviceApi = roomServer.getServiceApi();
        userManager = roomServer.getUserManager();
        commentDataManager = roomServer.getCommentDataManager();
        sendImageCommentManager = roomServer.getSendImageCommentManager();
        eventBus = roomServer.getEventBus();
        languageManager = roomServer.getLanguageManager();
        binding.commentEdit.setTextColor(CustomSettings.Holder.mSettings.getCommentEditViewTextColor());
        // The config model is used without a null check here, unlike the property observer below,
        // so it must already exist when the view is built.
        updateWithCommentModel(commentDataManager.getCommentConfigModel());
        binding.selectImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click within 1000 ms of the previous one is dropped, so the picker is not
                // opened twice.
                if (ClickUtil.isFastClick(1000)) {
                    return;
                }
                // Focus, keyboard and draft text are all cleared first, and the picker opens 500
                // ms later on the UI thread, after the keyboard has begun to close.
                v.clearFocus();
                KeyboardUtils.hideSoftInput(binding.commentEdit);
                binding.commentEdit.getText().clear();
                ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                    @Override
                    public void run() {
                        sendImageCommentManager.startSelectImage();
                    }
                }, 500);
            }
        });
        findViewById(R.id.sent_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SendCommentView.this.sendComment();
            }
        });
        updateWithCustomSetting();
    }

    private void updateWithCommentModel(CommentConfigModel commentConfigModel) {
        binding.commentEdit.setHint(commentConfigModel.getCommentHintText());
        // GONE removes the image picker from the layout entirely when the config disables image
        // comments.
        binding.selectImageCl.setVisibility(commentConfigModel.isCommentImageSendEnable() ? View.VISIBLE : View.GONE);
    }

    private void updateWithCustomSetting() {
        int commentCharCountLimit = CustomSettings.Holder.mSettings.getCommentInputCountLimit();
        // The length filter truncates typed, pasted and programmatic text to the configured limit;
        // the counter starts at "0/limit" whatever the field already holds.
        binding.commentEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(commentCharCountLimit)});
        binding.charLimitTv.setText("0/" + commentCharCountLimit);
        binding.commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int count = s.length();
                // Each edit refreshes the counter, e.g. with a limit of 100 and five characters it
                // reads "5/100"; clearing after a send sets it back to "0/100".
                binding.charLimitTv.setText(count + "/" + commentCharCountLimit);
            }
        });
    }

    private void sendComment() {
        // Trimming is used only for the emptiness check, so "  " is not sent while " hi " is sent
        // untrimmed.
        if (StringUtils.isEmpty(binding.commentEdit.getText().toString().trim())) {
            return;
        }
        // A tag model comes from an earlier reply event; otherwise a fresh model sends a plain
        // comment.
        if (getTag() != null && getTag() instanceof SendCommentModel) {
            sendCommentModel = (SendCommentModel) getTag();
        } else {
            sendCommentModel = new SendCommentModel();
        }

        if (sendCommentModel != null) {
            sendCommentModel.setOriginContent(binding.commentEdit.getText().toString());
            sendCommentModel.handleReplyCommentData();
            sendComment(sendCommentModel);
        }

        // Dropping the tag ends the reply context; the panel then hides, the field empties and the
        // keyboard closes.
        setTag(null);

        clearFocus();
        setVisibility(GONE);
        binding.commentEdit.getText().clear();
        KeyboardUtils.hideSoftInput(SendCommentView.this);
    }

    private void sendComment(SendCommentModel sendCommentModel) {
        commentDataManager.sendComment(sendCommentModel, new ServiceApi.ResultCallback<SendCommentResponse>() {
            @Override
            public void onSuccess(SendCommentResponse result) {

            }

            @Override
            public void onFailed(int errorCode, String msg) {
                // -102: comments sent too frequently
                if (errorCode == -102) {
                    // Error -102 shows the frequency tip; every other code shows the localized
                    // "comment_failed" string.
                    showFrequencyTip(languageManager);
                } else {
                    ToastUtil.displayToast(languageManager.getCurProperties().getProperty("comment_failed"));
                }

            }
        });
    }

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case INPUT_HEIGHT_CHANGED:
                // Every height change, opening or closing, publishes the current text as
                // UPDATE_DRAFT_COMMENTS before the panel may be hidden; this handler ignores that
                // code when it comes back on the same bus.
                eventBus.post(new MessageWrapper(MessageWrapper.Code.UPDATE_DRAFT_COMMENTS, binding.commentEdit.getText().toString()));
                // The payload must be a boxed Integer keyboard height, where 0 means the keyboard
                // closed.
                int height = ((Integer) messageWrapper.mData).intValue();
                boolean isShow = height != 0;
                if (!isShow) {
                    clearFocus();
                    setVisibility(GONE);
                    // The spacer height is zeroed while the panel is hidden.
                    binding.softKeyboardBg.getLayoutParams().height = 0;
                } else if (hasFocus()) {
                    ViewGroup.LayoutParams layoutParams = binding.softKeyboardBg.getLayoutParams();
                    layoutParams.height = height;
                    setVisibility(VISIBLE);
                    binding.softKeyboardBg.setLayoutParams(layoutParams);
                    // The spacer matches the keyboard height, and the panel starts shifted down by
                    // that amount and animates back to 0 over 300 ms, e.g. height 700 goes from
                    // 700 to 0.
                    setTranslationY(height);
                    ObjectAnimator.ofFloat(this, "translationY", height, 0)
                            .setDuration(300)
                            .start();
                }
                break;
            case SHOW_INPUT_COMMENT_DIALOG:
                // With comments disabled, a "send_comment_no_enable" toast is shown and no login
                // is attempted.
                if (!serviceApi.isCommentEnabled()) {
                    ToastUtil.displayToast(languageManager.getCurProperties().getProperty("send_comment_no_enable"));
                    return;
                }
                // The work runs only after a successful login; focus is requested on the next
                // frame through post, and the height handler relies on that focus.
                userManager.doJobAfterLogin((isSuccess) -> {
                    if (isSuccess) {
                        KeyboardUtils.showSoftInput(binding.commentEdit);
                        post(() -> requestFocus());
                        if (messageWrapper.mData != null) {
                            if (getTag() != null && getTag() instanceof SendCommentModel) {
                                sendCommentModel = (SendCommentModel) getTag();
                            } else {
                                sendCommentModel = new SendCommentModel();
                            }
                            SingleCommentModel reportModel = (SingleCommentModel) messageWrapper.mData;
                            sendCommentModel.addNickName(reportModel.getNickname());
                            // The "@nickname " prefix goes before any existing text and counts
                            // toward the character limit, e.g. "hi" and "Ann" give "@Ann hi", and
                            // repeated replies stack their mentions.
                            binding.commentEdit.setText("@" + reportModel.getNickname() + " " + binding.commentEdit.getText().toString());
                            binding.commentEdit.setSelection(binding.commentEdit.getText().toString().length());
                            setTag(sendCommentModel);
                        }
                    }
                });
                break;
        }
    }

    /**
     * A custom interval tip from CustomSettings wins; if none is set or it resolves to null, the
     * "comment_too_frequent_try_latter" string is shown.
     */
    public static void showFrequencyTip(LanguageManager languageManager) {
        String tipfrequence = null;
        if (CustomSettings.Holder.mSettings.getCommentIntervalTip() != null) {

            tipfrequence = LanguageManager.getLanguageString(
                    CustomSettings.Holder.mSettings.getCommentIntervalTip());
        }

        ToastUtil.displayToast(tipfrequence == null ? languageManager.getCurProperties().getProperty("comment_too_frequent_try_latter") : tipfrequence);

    }

    /**
     * Only changes to the hint text or image-sending flag refresh the view, and a missing manager
     * or config model skips the update.
     */
    private final Observable.OnPropertyChangedCallback commentConfigDataObserver = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (propertyId == BR.commentHintText || propertyId == BR.commentImageSendEnable) {
                if (commentDataManager == null) {
                    return;
                }
                if (commentDataManager.getCommentConfigModel() == null) {
                    return;
                }
                updateWithCommentModel(commentDataManager.getCommentConfigModel());
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusHelper.register(eventBus, this);
        // Bus registration and the config callback are added on attach and removed on detach, so a
        // detached view receives no events and stops getting config notifications.
        commentDataManager.getCommentConfigModel().addOnPropertyChangedCallback(this.commentConfigDataObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        BusHelper.unRegister(eventBus, this);
        commentDataManager.getCommentConfigModel().removeOnPropertyChangedCallback(this.commentConfigDataObserver);
    }
}
