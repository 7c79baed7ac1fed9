/*
 * Shows the newest award whose status equals the bound status and keeps it in step with the
 * AwardManager. Every manager callback funnels into tryUpdateAward, which asks for the last award
 * with bindAwardStatus and either hides the view or rebuilds it when the award id changes.
 * Rebuilding shows the view, cancels any running timer, lets an optional custom listener restyle
 * the icon, writes the status text and, for award type 1 in status 2, starts a per-second
 * countdown to the award's local deadline that hides the view when it ends. Localized strings
 * arrive only after the first award data registers the view for language changes.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.Award;

import java.util.List;
import java.util.Properties;

public class FloatingAwardView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {

    ImageView iconIV;
    TextView textView;
    /**
     * Award status this view tracks; it stays 0 when the (Context, AttributeSet) constructor is
     * used alone, and it also selects the value returned by getInteractFloatViewType.
     */
    private int bindAwardStatus;
    private Award award;
    private AwardManager awardManager;
    /**
     * Language strings from the last onLanguageChanged call; null until then, which makes
     * updateStatusTV a no-op.
     */
    private Properties properties;
    private CountDownTimer countDownTimer;

    private final CustomSettings customSettings;

    private AwardManager.Listener listener = new AwardManager.Listener() {
        @Override
        public void onFirstAwardData(List<Award> awards) {
            super.onFirstAwardData(awards);
            // The language listener is registered here rather than in the constructor, so status
            // text can only appear after the first award data has arrived.
            awardManager.getLanguageManager().addListener(FloatingAwardView.this);
            tryUpdateAward();
        }

        @Override
        public void awardStatusChanged(Award award) {
            super.awardStatusChanged(award);
            tryUpdateAward();
        }

        @Override
        public void onNewAward(Award award) {
            super.onNewAward(award);
            tryUpdateAward();
        }

        @Override
        public void onAwardDeleted(Award award) {
            super.onAwardDeleted(award);

            tryUpdateAward();
        }
    };

    public FloatingAwardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        customSettings = CustomSettings.Holder.mSettings;

        this.awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        awardManager.addListener(listener);
        inflate(context, R.layout.tvu_floating_award, this);
        iconIV = findViewById(R.id.icon_iv);
        updateDrawable(iconIV.getDrawable());
        textView = findViewById(R.id.text_tv);
        setVisibility(GONE);
        setOnClickListener(clickListener);
        findViewById(R.id.close_btn).setOnClickListener(v -> hideSelf());
        upDateStyle(iconIV);
    }

    public FloatingAwardView(Context context, int bindAwardStatus) {
        this(context, null);
        // The bound status is set after the manager listener is already registered, so it only
        // takes effect on the next manager callback.
        setBindAwardStatus(bindAwardStatus);
    }

    public void setBindAwardStatus(int bindAwardStatus) {
        this.bindAwardStatus = bindAwardStatus;
    }

    private void tryUpdateAward() {
        // Every callback re-queries the manager instead of trusting its own argument, so a deleted
        // or changed award is reflected the same way as a new one.
        Award newAward = awardManager.getLastAwardByStatus(this.bindAwardStatus);
        if (newAward == null) {
            this.award = null;
            hideSelf();
        } else {
            // The view is rebuilt only when the award id differs; a later callback for the same id
            // keeps the current text and timer.
            if (this.award == null || this.award.getId() != newAward.getId()) {
                this.award = newAward;
                initByAward();
            }
        }
    }

    private void initByAward() {
        if (award == null) {
            return;
        }
        setVisibility(VISIBLE);
        updateLogicVisible(true);
        // Cancelling first ensures at most one CountDownTimer is running after a rebuild.
        stopCountDown();
        Listener floatAwardListener = customSettings.getFloatAwardListener();
        if (floatAwardListener != null) {
            floatAwardListener.onUpdateAwardIcon(this.iconIV, award.getStatus());
        }
        updateStatusTV();
        // Only type 1 awards in status 2 get a countdown; other cases keep the status text from
        // updateStatusTV.
        if (award.getAwardType() == 1 && award.getStatus() == 2) {
            // Remaining milliseconds on the elapsed-realtime clock, e.g. deadline 125000 minus now
            // 120000 gives 5000; a passed deadline clamps to 0.
            long leftTime = Math.max(0L, award.getLocalDeadLineTime() - SystemClock.elapsedRealtime());
            startCountDown(leftTime);
        }
    }

    private void updateStatusTV() {
        if (properties == null || this.award == null) {
            return;
        }
        // Status 4 uses the "lottery_drawn" string and status 2 "click_for_the_draw"; any other
        // status leaves the text unchanged.
        if (this.award.getStatus() == 4) {
            setText(properties.getProperty("lottery_drawn"));
        }
        else if (this.award.getStatus() == 2) {
            setText(properties.getProperty("click_for_the_draw"));
        }
    }

    private void updateTimeTV(int second) {
        // formatElapsedTime gives "MM:SS" below an hour and "H:MM:SS" above, e.g. 3725 seconds
        // becomes "1:02:05" and is padded to "01:02:05", while 65 seconds stays "01:05".
        final String[] times = DateUtils.formatElapsedTime(second).split(":");
        if (times.length == 3 && times[0].length() == 1) {
            times[0] = "0" + times[0];
        }
        setText(String.join(":", times));
    }

    private void setText(final String str) {
        textView.setText(str);
        // The same string goes to the TextView and to the base class through updateTextStr.
        updateTextStr(str);
    }

    private void startCountDown(final long leftTime) {
        countDownTimer = new CountDownTimer(leftTime, 1000L) {

            @Override
            public void onTick(long l) {
                // Rounding up keeps the display from showing 0 early, e.g. 4300 ms left shows 5
                // seconds.
                updateTimeTV((int) Math.ceil(l / 1000.0));
            }

            @Override
            public void onFinish() {
                // On finish the text is forced to zero and the view hidden; the award field is
                // left unchanged.
                updateTimeTV(0);
                hideSelf();
            }
        };
        countDownTimer.start();
    }

    private void stopCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void hideSelf() {
        stopCountDown();
        setVisibility(GONE);
        updateLogicVisible(false);
    }

    @Override
    public int getInteractFloatViewType() {
        // Bound status 2 reports type 1; every other status reports type 2.
        if (bindAwardStatus == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public void onParentDetachedFromWindow() {
        // Cancels the timer when the parent leaves the window so it stops ticking and updating
        // this view.
        stopCountDown();
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(award);
    }

    private final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (award == null) {
                return;
            }
            // The dialog is requested by award id, and a click does nothing while no award is
            // held.
            awardManager.manualShowAwardDialog(award.getId());
        }
    };

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int i, Properties properties) {
        this.properties = properties;
        updateStatusTV();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    @Override
    public View getFloatView() {
        return this;
    }

    /**
     * Hook that CustomSettings can supply to restyle the icon for an award's status each time the
     * view is rebuilt.
     */
    public interface Listener {
        public void onUpdateAwardIcon(ImageView imageView, int status);
    }

}
