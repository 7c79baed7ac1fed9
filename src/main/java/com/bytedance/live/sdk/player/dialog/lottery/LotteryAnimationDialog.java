/*
 * Plays a themed lottery animation in a dialog that cannot be cancelled, and then hands off to the
 * award result. Two timers start in the constructor: one marks the animation as played after three
 * seconds and tries to close, and one closes unconditionally after ten seconds. A normal close
 * needs both the played flag and a call to notifyDismissDialog; only that path asks the award
 * manager to show its queued result dialog. Detaching removes any timers still pending.
 */
package com.bytedance.live.sdk.player.dialog.lottery;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogLotteryAnimationBinding;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AwardManager;
import com.bytedance.live.sdk.player.model.vo.Award;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.security.SecureRandom;

public class LotteryAnimationDialog extends Dialog {

    TvuDialogLotteryAnimationBinding binding;

    /**
     * Set by notifyDismissDialog; it is one of the two conditions dismissDialog checks.
     */
    boolean isOpened = false;
    /**
     * Set by the three-second timer; it is the other close condition.
     */
    boolean isPlayCompleted = false;

    Context context;
    Award award;
    AwardManager awardManager;
    ServiceApi serviceApi;
    SecureRandom random;
    Handler handler;

    String awardThemeUrl;

    public LotteryAnimationDialog(Context context, Award award) {
        super(context, R.style.TvuLiveBottomOverlapDialog);
        this.context = context;
        awardManager = TVULiveRoomServer.Holder.getServer().getAwardManager();
        this.award = award;
        awardThemeUrl = award.getAwardContext().getAwardThemeUrl();
        serviceApi = awardManager.getServiceApi();
        random = new SecureRandom();

        setContentView((binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_dialog_lottery_animation, new FrameLayout(context), false)).getRoot());
        // A main-looper handler makes the timer callbacks run on the UI thread, where dismiss and
        // view access are allowed.
        handler = new Handler(Looper.getMainLooper());

        // Back press and outside taps cannot close it, so only the timers or the close notice end
        // the animation.
        setCancelable(false);
        initView();
        //3秒后 标记抽奖动画已播放完成
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                isPlayCompleted = true;
                dismissDialog();
            }
        }, 3000);
        //10秒后 关闭抽奖动画
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // This path calls plain dismiss and so skips showQueuedAwardResultDialog.
                dismiss();
            }
        }, 10 * 1000);

    }

    private void initView() {
        // The theme is picked by exact string match. "noAnimation" hides the image, and any other
        // value leaves the image view in place with nothing loaded.
        if ("bigTurntable".equals(awardThemeUrl)) {
            setImage("https://static.example/media/lottery_animation_big_turntable.gif");
        } else if ("slotMachine".equals(awardThemeUrl)) {
            setImage("https://static.example/media/lottery_animation_slot_machine.gif");
        } else if ("lotteryBox".equals(awardThemeUrl)) {
            setImage("https://static.example/media/lottery_animation_lottery_box.gif");
        } else if ("noAnimation".equals(awardThemeUrl)) {
            binding.lotteryAnimationImage.setVisibility(View.GONE);
        }
    }

    /**
     * Order-independent: if the notice comes at one second, nothing closes until the three-second
     * timer fires; if it comes at five seconds, the dialog closes at once.
     */
    public void notifyDismissDialog() {
        isOpened = true;
        dismissDialog();
    }

    //弹窗仅在两个条件都满足时关闭：1、动画已播放完成  2、已收到关闭通知
    public void dismissDialog() {
        if (isOpened && isPlayCompleted) {
            dismiss();
            // Shown only after the two-condition close, so the result follows the animation.
            awardManager.showQueuedAwardResultDialog();
        }
    }

    public void setImage(String url) {
        // Loads the URL through the image wrapper in GIF mode, so the animation plays instead of a
        // still frame.
        ImageLoadWrapper.getImageLoad(url, binding.lotteryAnimationImage).setGif(true).startLoad();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            // Passing null removes every pending runnable, so neither timer can run after the
            // window is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }
}
