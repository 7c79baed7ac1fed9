package com.bytedance.live.sdk.player.logic;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.AttentionDetectDialog;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResult;
import com.bytedance.live.sdk.player.model.vo.generate.AttentionDetectionConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The room's attention detection, as configured in Basic.AttentionDetectionConfigArray (each rule's
 * MinTime in minutes): a watch reminder every MinTime of watching, leaving the screen, and no touch
 * for MinTime. A detection is reported to the server (event attention_detection) and, while the
 * viewer is in the room, shown with the rule's reminder text.
 */
public class AttentionManager {

    private static final long MINUTE_MS = 60_000L;

    private final TVULiveRoomServer server;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, AttentionDetectionConfig> configs = new HashMap<>();
    private FusionPlayerModel playerModel;

    private final Runnable watchTipRunnable = new Runnable() {
        @Override
        public void run() {
            detected(AttentionDetectionConfig.TYPE_WATCH_TIP);
            schedule(AttentionDetectionConfig.TYPE_WATCH_TIP, this);
        }
    };

    private final Runnable noInteractRunnable = () -> detected(AttentionDetectionConfig.TYPE_NO_INTERACT);

    public AttentionManager(TVULiveRoomServer server) {
        this.server = server;
    }

    public void init(FusionPlayerModel playerModel, ActivityResult activityResult) {
        this.playerModel = playerModel;
        handler.removeCallbacksAndMessages(null);
        configs.clear();
        if (activityResult == null || activityResult.getBasic() == null) return;
        for (AttentionDetectionConfig config : activityResult.getBasic().getAttentionDetectionConfigArray()) {
            if (config != null && config.getIsOpen() == 1) {
                configs.put(config.getAttentionDetectionType(), config);
            }
        }
        schedule(AttentionDetectionConfig.TYPE_WATCH_TIP, watchTipRunnable);
        schedule(AttentionDetectionConfig.TYPE_NO_INTERACT, noInteractRunnable);
    }

    /** The viewer left the room's screen (the activity stopped). */
    public void onShiftScreen() {
        if (configs.containsKey(AttentionDetectionConfig.TYPE_SHIFTED_SCREEN)) {
            detected(AttentionDetectionConfig.TYPE_SHIFTED_SCREEN);
        }
    }

    /** The viewer touched the room: the no-interaction clock starts again. */
    public void onTouchEventsDispatched() {
        handler.removeCallbacks(noInteractRunnable);
        schedule(AttentionDetectionConfig.TYPE_NO_INTERACT, noInteractRunnable);
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        configs.clear();
        playerModel = null;
    }

    private void schedule(int type, Runnable runnable) {
        AttentionDetectionConfig config = configs.get(type);
        if (config == null || config.getDetectionRule() == null || config.getDetectionRule().getMinTime() <= 0) return;
        handler.postDelayed(runnable, config.getDetectionRule().getMinTime() * MINUTE_MS);
    }

    private void detected(int type) {
        AttentionDetectionConfig config = configs.get(type);
        if (config == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("AttentionDetectionType", String.valueOf(type));
        server.sendEventLog(ServiceApi.ATTENTION_DETECT, params);
        if (type == AttentionDetectionConfig.TYPE_SHIFTED_SCREEN || playerModel == null || playerModel.isInBackground()) return;
        if (server.getContext() instanceof Activity && !((Activity) server.getContext()).isFinishing()) {
            new AttentionDetectDialog(server)
                    .setDialogTitle(server.getLanguageManager().getI18nString("attention_detection"))
                    .setDialogTip(config.getReminderCopy())
                    .show();
        }
    }
}
