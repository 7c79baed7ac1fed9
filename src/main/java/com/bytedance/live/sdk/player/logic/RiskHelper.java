/*
 * Decides whether to show the risk-warning dialog for a live room and, when it does, adds a flag
 * to the shared auto-play block list before showing it. judgeRisk runs four checks in order and
 * stops at the first that fails. hasShowRisk looks up the current activity ID in a JSON list of
 * IDs read from the local preference cache.
 */
package com.bytedance.live.sdk.player.logic;

import android.content.Context;

import com.bytedance.live.common.utils.JSONUtil;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.RiskWarningDialog;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.RiskWarningSetting;
import com.bytedance.live.sdk.util.PrefUtil;

import java.util.List;

public class RiskHelper {
  public static void judgeRisk(TVULiveRoomServer server) {
    Context context = server.getContext();
    ActivityResponse response = server.getActivityResponse();
    // The setting is read before any check, so the server must already hold an activity response
    // with result and basic data.
    RiskWarningSetting setting = response.getResult().getBasic().getRiskWarningSetting();

    // 判断是否是第1次切换token
    boolean isFirst = server.isFirstChangedToken();
    if (!isFirst) {
      return;
    }

    // 判断是否开启配置
    if (!ServerUtil.is(setting.getIsRiskWarningEnable())) {
      return;
    }

    // 判断是否是完整房间
    if (!server.isCompleteLiveRoom()) {
      return;
    }

    // 判断是否已经展示过风险弹窗
    if (hasShowRisk(server)) return;

    // 禁止自动播放
    TVULiveRoomServer.forbidAutoPlayList.add(true);

    // 展示弹窗
    RiskWarningDialog dialog = new RiskWarningDialog(context, server, setting);
    dialog.show();
  }

  /**
   * 判断是否已经展示过风险弹窗
   * @param server 直播间服务
   * @return true or false
   */
  private static boolean hasShowRisk(TVULiveRoomServer server) {
    String jsonIds =
        PrefUtil.getCacheValue(server.getContext(), "KEY_RISK_WARNING_ACTIVITY_IDS");
    List<Long> ids = JSONUtil.toList(jsonIds, Long.class);
    // A null list counts as not yet shown, so the dialog may still appear.
    if (ids == null) return false;
    return ids.contains(server.getActivityId());
  }
}
