package com.bytedance.live.sdk.log;

import com.bytedance.live.common.log.CommonLogger;
import com.bytedance.live.common.log.Events;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The room's analytics: each event goes to CommonLogger with the current room, usage mode
 * (landscape, portrait, custom) and viewer added.
 */
public class Logger {

    private static long sActivityId;
    private static String sUsageMode;
    private static long sUserId;
    private static String sExternalUserId;

    public static void init(long activityId, String usageMode) {
        sActivityId = activityId;
        sUsageMode = usageMode;
    }

    public static void setUserID(long userId) {
        sUserId = userId;
    }

    public static void setExternalUserId(String externalUserId) {
        sExternalUserId = externalUserId;
    }

    public static void onEvent(String eventName, JSONObject params) {
        JSONObject json = params == null ? new JSONObject() : params;
        try {
            json.put(Events.Key.ACTIVITY_ID, sActivityId);
            json.put("usage_mode", sUsageMode);
            json.put("user_id", sUserId);
            if (sExternalUserId != null) json.put("external_user_id", sExternalUserId);
        } catch (JSONException ignored) {
        }
        CommonLogger.onEvent(eventName, json);
    }

    /** Reports which menu tab the viewer switched to. */
    public static void uploadTabSelectedLog(List<SingleMenuPage> menuPageList, int position) {
        if (menuPageList == null || position < 0 || position >= menuPageList.size()) return;
        SingleMenuPage page = menuPageList.get(position);
        JSONObject json = new JSONObject();
        try {
            json.put("tab_name", page.getName());
            json.put("tab_type", page.getType());
        } catch (JSONException ignored) {
        }
        onEvent(Events.MENUTAB_CHANGE, json);
    }
}
