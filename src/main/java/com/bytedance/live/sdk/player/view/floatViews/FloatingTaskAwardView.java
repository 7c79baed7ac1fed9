/*
 * Floating interaction icon for the task-award feature, driven by callbacks from the room's
 * task-award manager. When a task starts running, the view loads the config, shows itself and sets
 * its icon and label. When the task stops, the view hides. Countdown and status callbacks refresh
 * the label. Each label is written to the TextView and also passed to the base class through
 * updateTextStr. Clicking the view, or calling onClickFloatView, opens the task-award dialog with
 * the current config.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.ThreadUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.TaskAwardListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.taskaward.TaskAwardManager;
import com.bytedance.live.sdk.player.model.vo.generate.TaskAwardConfig;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

import java.util.Properties;

/**
 * 互动玩法浮标之任务奖品
 */
public class FloatingTaskAwardView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    ImageView imageView;
    TextView textView;
    TaskAwardConfig taskAwardConfig;
    /**
     * Seconds last reported by onChildTaskCountDown; shown as a timer when the label has no other
     * text to show.
     */
    int curChildTaskCountDownSecs;

    LanguageManager languageManager = LanguageManager.getInstance();

    public FloatingTaskAwardView(@NonNull Context context) {
        this(context, null);
    }

    public FloatingTaskAwardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.tvu_floating_taskaward, this);
        // The view stays hidden until the manager reports a running task.
        setVisibility(GONE);

        findViewById(R.id.close_btn).setOnClickListener(v -> updateSelfVisible(false));

        imageView = findViewById(R.id.icon_iv);
        textView = findViewById(R.id.text_tv);

        taskAwardManager = TVULiveRoomServer.Holder.getServer().getTaskAwardManager();
        userManager = TVULiveRoomServer.Holder.getServer().getUserManager();
        // The listener is added once, at construction, and the task-award manager drives this view
        // from then on.
        taskAwardManager.getTaskAwardObserver().addListener(taskAwardListener);

        setOnClickListener(clickListener);

        LanguageManager.getInstance().addListener(this);

        upDateStyle(imageView);
    }

    TaskAwardManager taskAwardManager;
    UserManager userManager;


    @Override
    public long getServerCreateTime() {
        // Adds a fixed 3000 to the creation time resolved from the current config.
        return resolveInteractToolVOCreateTime(taskAwardConfig) + 3000;
    }

    OnClickListener clickListener = (v) -> {
        taskAwardManager.showTaskAwardDialog(taskAwardConfig);
    };

    TaskAwardListener taskAwardListener = new TaskAwardListener() {
        @Override
        public void onTaskAwardStartRunning(String extraInfo) {
            // The config is taken from the manager before the icon and label read it, so both
            // reflect the task that just started.
            taskAwardConfig = taskAwardManager.getTaskAwardConfig();
            updateSelfVisible(true);

            updateImage();
            updateText();
        }

        @Override
        public void onTaskAwardStopRunning(String extraInfo) {
            updateSelfVisible(false);
        }

        @Override
        public void onWatchedTimeChanged(long totalWatchedSecs) {

        }

        @Override
        public void onChildTaskCountDown(String taskRuleJson, int countDownSecsCown) {
            curChildTaskCountDownSecs = countDownSecsCown;
            updateText();
        }

        @Override
        public void onChildTaskAwardStatusChanged(String taskRuleJson, int childTaksStatus) {
            updateText();
        }

        @Override
        public void onTaskCountDownToMax(String taskTotalWatchedTimeJson) {
            updateText();
        }

        @Override
        public void onWinAwardUsersUpdate() {
            // do nothing
        }

        @Override
        public void onServerCreatedTimeChanged() {
            // Re-runs the base visibility logic with the current logicVisible so that a changed
            // creation time takes effect.
            onLogicVisibleStatusChanged(logicVisible);
        }
    };

    private void updateImage() {
        // 图像处理
        if (ServerUtil.is(taskAwardConfig.getIsInitIcon())) {
            imageView.setImageResource(R.mipmap.tvu_float_icon_taskaward);
            ThreadUtils.runOnUiThread(() -> updateDrawable(imageView.getDrawable()));
        } else {
            ImageLoadWrapper.getImageLoad(taskAwardConfig.getTaskAwardIcon(), imageView).setBitmapConsumer(new Consumer<Bitmap>() {
                @Override
                public void accept(Bitmap bitmap) {
                    // The loaded bitmap is applied and passed to updateDrawable on the UI thread.
                    ThreadUtils.runOnUiThread(() -> {
                        imageView.setImageBitmap(bitmap);
                        updateDrawable(imageView.getDrawable());
                    });
                }
            }).startLoad();
        }
    }

    private void updateText() {
        // No label is written until a task has started and a config exists.
        if (taskAwardConfig == null) {
            return;
        }
        // If the user is not logged in, the label is "login_join_award". If logged in and the
        // countdown is at its maximum, it is "opened" when every task rule is opened and
        // "can_open" otherwise. Before the maximum, it is "can_open" when a type-1 rule exists;
        // otherwise it is the remaining seconds formatted as elapsed time, for example 125 gives
        // "02:05".
        String strShow = "";
        if (userManager.isCustomLogined()) {
            if (taskAwardManager.isCountDownToMax()) {
                if (taskAwardConfig.resolveIsTaskRuleAllOpened()) {
                    strShow = languageManager.getI18nString("opened");
                } else {
                    strShow = languageManager.getI18nString("can_open");
                }
            } else {
                if (taskAwardConfig.resolveHasTaskRuleType(1)) {
                    strShow = languageManager.getI18nString("can_open");
                } else {
                    strShow = DateUtils.formatElapsedTime(curChildTaskCountDownSecs);
                }
            }

        } else {
            strShow = languageManager.getI18nString("login_join_award");
        }

        textView.setText(strShow);
        updateTextStr(strShow);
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
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int source, Properties properties) {
        updateText();
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    @Override
    public int getInteractFloatViewType() {
        // The value 7 identifies this float view's type.
        return 7;
    }
}
