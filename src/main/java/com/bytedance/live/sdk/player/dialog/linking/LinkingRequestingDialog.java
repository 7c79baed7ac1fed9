/*
 * Bottom dialog shown while an audience link request is pending, showing a localized "request
 * sent" text with one to three trailing dots that cycle once per second. It listens to the link
 * manager while attached and dismisses itself once the link state leaves RINGING or LINKING. It
 * can also auto-dismiss after a delay set through setAutoDismissTimeInMs before show(). The cancel
 * button calls manualUnLink but does not dismiss directly; the dialog closes through the state
 * listener, the timer or an explicit dismiss.
 */
package com.bytedance.live.sdk.player.dialog.linking;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLinkingRequestingBinding;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkEventListenerAdapter;
import com.bytedance.live.sdk.player.logic.link.AudienceLinkState;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkEventListener;
import com.bytedance.live.sdk.player.logic.link.IAudienceLinkManager;

import java.util.Properties;

public class LinkingRequestingDialog extends Dialog implements LanguageManager.LanguageManagerListener {
    /**
     * Sentinel meaning no auto-dismiss is armed.
     */
    final long AUTO_DISMISS_TIME_DEFAULT = -1;
    long autoDismissTimeInMs = AUTO_DISMISS_TIME_DEFAULT;
    Context context;
    TvuDialogLinkingRequestingBinding binding;
    TVULiveRoomServer roomServer;
    IAudienceLinkManager audienceLinkManager;
    Properties properties;
    Handler dismissHandler;
    Runnable runnable;

    public LinkingRequestingDialog(Context context) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        setData();
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_linking_requesting, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogStyle();
        initView();
    }

    private void setData() {
        roomServer = TVULiveRoomServer.Holder.getServer();
        audienceLinkManager = roomServer.getAudienceLinkManager();
        properties = roomServer.getLanguageManager().getCurProperties();
        // Bound to the main looper so the delayed dismiss runs on the UI thread.
        dismissHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void show() {
        super.show();
        // Arms a one-shot dismiss and resets the delay to the sentinel. A later show() therefore
        // does not re-arm unless setAutoDismissTimeInMs is called again; for example, setting 5000
        // gives one dismiss 5 s after this show only.
        if (autoDismissTimeInMs != AUTO_DISMISS_TIME_DEFAULT) {
            dismissHandler.postDelayed(this :: dismiss, autoDismissTimeInMs);
            autoDismissTimeInMs = AUTO_DISMISS_TIME_DEFAULT;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so each showing restarts the dot animation with the current
        // language's text.
        binding.linkingRequestingTipText.setGradientColorPair(new Pair<>(Color.parseColor("#8BFFAC"), Color.parseColor("#41DDFF")));
        setThreeDotAnim(binding.linkingRequestingTipText, properties.getProperty("link_request_send_tip"));
    }

    @Override
    public void dismiss() {
        // A null token clears every pending callback on this handler, so a pending auto-dismiss
        // cannot fire after a manual dismiss.
        dismissHandler.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.x = 0;
        attributes.y = 0;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    private void initView() {
        binding.linkingRequestingCancelBtn.setText(properties.getProperty("cancel_request"));
        binding.linkingRequestingCancelBtn.setOnClickListener(v -> {
            audienceLinkManager.manualUnLink();
        });
    }

    /**
     * The dot count is stored in the TextView's tag and cycles through 0, 1, 2, 3, 0. A null tag
     * starts at 0, and a restart resumes from the last stored count. Each tick rebuilds the text
     * as the key text plus that many dots, then reposts itself after 1000 ms.
     */
    private void setThreeDotAnim(TextView textView, String keyText) {
        // Cancels any earlier loop first so two runnables never tick the same view.
        clearThreeDotAnim(textView);
        StringBuilder sb = new StringBuilder();
        runnable = () -> {
            Integer number = (Integer) textView.getTag();
            if (number == null || number >= 3) {
                number = 0;
            } else {
                ++number;
            }
            textView.setTag(number);
            sb.setLength(0);
            sb.append(keyText);
            for (int i = 0; i < number ; ++i) {
                sb.append(".");
            }
            textView.setText(sb.toString());
            textView.postDelayed(runnable, 1000);
        };
        runnable.run();
    }

    /**
     * Removes the pending tick from the view's queue before dropping the reference; the loop stops
     * because it reposts itself only when it runs.
     */
    private void clearThreeDotAnim(TextView textView) {
        textView.removeCallbacks(runnable);
        runnable = null;
    }

    public void setAutoDismissTimeInMs(long autoDismissTimeInMs) {
        this.autoDismissTimeInMs = autoDismissTimeInMs;
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE curLanguage, int lastLanguageCode, Properties languageMap) {

    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the removal in onDetachedFromWindow, so state changes are observed only
        // while the dialog is on screen.
        audienceLinkManager.addListener(audienceLinkEventListener);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        audienceLinkManager.removeListener(audienceLinkEventListener);
        // Stops the self-reposting dot loop, which would otherwise keep running on the view after
        // the dialog is gone.
        clearThreeDotAnim(binding.linkingRequestingTipText);
    }

    IAudienceLinkEventListener audienceLinkEventListener = new AudienceLinkEventListenerAdapter(){
        @Override
        public void onAudienceLinkStateChanged(AudienceLinkState lastState, AudienceLinkState curState) {
            super.onAudienceLinkStateChanged(lastState, curState);
            // Any state other than RINGING or LINKING means the request is no longer pending, so
            // the dialog closes.
            if (curState != AudienceLinkState.RINGING && curState != AudienceLinkState.LINKING) {
                LinkingRequestingDialog.this.dismiss();
            }
        }
    };
}
