/*
 * A collapsible input bar that sends private chat text to the live room service. It starts hidden
 * and is shown only when an INPUT_HEIGHT_CHANGED bus event reports a nonzero keyboard height while
 * the edit box has focus; a zero height hides it again. The send button runs sendComment(), which
 * drops empty text and rate-limited sends, then passes the text to serviceApi.sendPrivateMsg and
 * clears and hides the bar right after that call. Listeners on the private chat manager, the
 * language manager and the event bus are added on attach and removed on detach, so events reach
 * the view only while it is in a window. The hint follows the private chat config's text tip on
 * both config and language changes.
 */
package com.bytedance.live.sdk.player.view.privateChat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ToastUtil;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.PrivateChatListener;
import com.bytedance.live.sdk.player.listener.PrivateChatListenerAdapter;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.PrivateChatManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.vo.generate.PrivateChatConfig;
import com.bytedance.live.sdk.player.model.vo.response.StatusResponse;
import com.bytedance.live.sdk.player.view.comment.SendCommentEditText;
import com.bytedance.live.sdk.util.ClickUtil;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SendPrivateChatEditTextView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    /**
     * Simple class name, used to build the key passed to ClickUtil.isFastDoubleClick in
     * sendComment.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Binding for the shared send-comment layout; init hides its image selection area, so only
     * text can be sent from here.
     */
    TvuViewSendCommentBinding binding;
    EditText editText;

    ServiceApi serviceApi;
    Context context;

    LanguageManager languageManager;
    UserManager userManager;
    PrivateChatManager privateChatManager;
    EventBus eventBus;
    private TextView tvCharLimit;

    public SendPrivateChatEditTextView(Context context) {
        this(context, null);
    }

    public SendPrivateChatEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflating with attachToRoot true makes the layout this FrameLayout's child, so the
        // findViewById calls below resolve against it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.tvu_view_send_comment, this, true);
        binding.selectImageCl.setVisibility(View.GONE);
        findViewById(R.id.root_layout).setTag("EditText Container TAG");
        editText = findViewById(R.id.comment_edit);
        findViewById(R.id.sent_comment);
        // The bar starts hidden; onEvent makes it visible only when the keyboard height is nonzero
        // and editText has focus.
        setVisibility(View.GONE);
        // All managers and the event bus are taken once from the shared TVULiveRoomServer and
        // reused for the view's lifetime.
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        serviceApi = server.getServiceApi();
        userManager = server.getUserManager();
        privateChatManager = server.getPrivateChatManager();
        eventBus = server.getEventBus();
        languageManager = server.getLanguageManager();
        tvCharLimit = findViewById(R.id.char_limit_tv);
        editText.setTextColor(CustomSettings.Holder.mSettings.getCommentEditViewTextColor());


        // The boolean returned by sendComment is ignored here; every path in it returns true
        // anyway.
        findViewById(R.id.sent_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();
            }
        });

        updateCommentLimit();
    }

    /**
     * The limit is read once from CustomSettings; the LengthFilter caps input at that many
     * characters and the watcher keeps the counter in step, e.g. with a limit of 200, typing
     * "hello" shows "5/200".
     */
    private void updateCommentLimit() {
        final int privateChatInputCharCountLimit = CustomSettings.Holder.mSettings.getPrivateChatInputCountLimit();
        tvCharLimit.setText("0/" + privateChatInputCharCountLimit);
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(privateChatInputCharCountLimit)});

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter uses the raw length including spaces, while sendComment trims, so "
                // hi " shows 5/limit but sends "hi".
                tvCharLimit.setText(s.length() + "/" + (privateChatInputCharCountLimit));
            }
        });
    }

    /**
     * 发送评论
     */
    public boolean sendComment() {
        // Text is trimmed first, so whitespace-only input counts as empty: nothing is sent, no tip
        // appears and the bar stays open.
        String content = editText.getText().toString().trim();
        if (StringUtils.isEmpty(content)) {
            return true;
        }
        // The interval comes from the private chat config in seconds and is converted to
        // milliseconds. For example, 3 becomes 3000 ms. A send within that window shows the
        // frequency tip, sends nothing and keeps the typed text.
        long commentInterval = privateChatManager.getPrivateChatConfig().getCommentInterval() * 1000L;
        if (ClickUtil.isFastDoubleClick(TAG + ":sendComment", commentInterval)) {
            SendCommentEditText.showFrequencyTip(languageManager);
            return true;
        }
        // Once the text is handed off, the input is cleared, focus and keyboard are dropped and
        // the bar is hidden, whatever the server later replies; a failure only shows a toast, so
        // the typed text is not restored.
        sendComment(content);
        editText.clearFocus();
        editText.getText().clear();
        KeyboardUtils.hideSoftInput(editText);
        setVisibility(View.GONE);
        return true;
    }

    /**
     * 发送 评论 文本/表情
     */
    private void sendComment(final String content) {

        // The callback acts only on failure: a success status does nothing, a non-success status
        // of 4 passes the content to privateChatManager.sendFakeMsg, and any other non-success
        // status or an onFailed call shows the localized "comment_failed" toast.
        serviceApi.sendPrivateMsg(content, new ServiceApi.ResultCallback<StatusResponse>() {
            @Override
            public void onSuccess(StatusResponse respone) {
                int status = respone.getResult().getStatus();
                if (!ServerUtil.is(status)) {
                    if (status == 4) {
                        privateChatManager.sendFakeMsg(content);
                    } else {
                        String tip = languageManager.getCurProperties().getProperty("comment_failed");
                        ToastUtil.displayToast(tip);
                    }
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                String tip = languageManager.getCurProperties().getProperty("comment_failed");
                ToastUtil.displayToast(tip);
            }
        });
    }

    /**
     * Keyboard height changes drive visibility: height 0 clears focus, hides the bar and collapses
     * softKeyboardBg; a nonzero height sizes softKeyboardBg to it and shows the bar.
     */
    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        if (messageWrapper.mCode == MessageWrapper.Code.INPUT_HEIGHT_CHANGED) {
            // mData is cast to Integer and unboxed, so a null or non-Integer payload on this code
            // throws.
            int height = (int) messageWrapper.mData;
            if (height == 0) {
                editText.clearFocus();
                setVisibility(View.GONE);
                binding.softKeyboardBg.getLayoutParams().height = 0;
            } else if (editText.hasFocus()) {
                ViewGroup.LayoutParams layoutParams = binding.softKeyboardBg.getLayoutParams();
                layoutParams.height = height;
                setVisibility(View.VISIBLE);
                binding.softKeyboardBg.setLayoutParams(layoutParams);

                // The bar is first pushed down by the full height and then animated back to 0 over
                // 300 ms, e.g. for height 800 translationY runs from 800 to 0, so it slides up
                // into place.
                setTranslationY(height);

                ObjectAnimator translationY = ObjectAnimator.ofFloat(this, "translationY", height, 0);
                translationY.setDuration(300).start();
            }
        }
    }

    /**
     * Must stay paired with removeListeners; the attach and detach callbacks call them so
     * registrations never outlive the window.
     */
    private void setListeners() {
        privateChatManager.getObserver().addListener(privateChatListener);
        languageManager.addListener(this);
        BusHelper.register(eventBus, this);
    }

    private void removeListeners() {
        privateChatManager.getObserver().removeListener(privateChatListener);
        languageManager.removeListener(this);
        BusHelper.unRegister(eventBus, this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setListeners();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeListeners();
    }


    PrivateChatListener privateChatListener = new PrivateChatListenerAdapter() {

        @Override
        public void onNoticeShowEditText() {
            super.onNoticeShowEditText();
            // Only opens the keyboard; the bar itself becomes visible once onEvent receives the
            // new height while editText has focus.
            KeyboardUtils.showSoftInput(editText);
        }

        @Override
        public void onPrivateChatConfigChanged(PrivateChatConfig privateChatConfig) {
            super.onPrivateChatConfigChanged(privateChatConfig);
            // The hint comes from the new config's text tip, resolved through the current
            // language.
            editText.setHint(LanguageManager.getLanguageString(privateChatConfig.getTextTip()));
        }
    };

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int event, Properties languageProperties) {
        // Re-reads the text tip from the current private chat config so the hint switches to the
        // new language.
        editText.setHint(LanguageManager.getLanguageString(privateChatManager.getPrivateChatConfig().getTextTip()));
    }
}
