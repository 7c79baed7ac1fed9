/*
 * Keeps the UI configuration model in step with the room data received by polling, and relays each
 * property change of the model to the data observer's listeners. It subscribes to the server's
 * event bus when built. On each POLLING_DATA message it reads the server's current basic settings
 * and copies color sync, the font color, the host comment color, the comment card background and
 * the theme into the model. destroy clears the listeners, detaches the relay and unsubscribes.
 */
package com.bytedance.live.sdk.player.logic;

import android.graphics.Color;

import androidx.databinding.Observable;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UIConfigManager {
  private TVULiveRoomServer server;
  private EventBus eventBus;
  private ObservableDataObserver<UIConfigModel> dataObserver;
  private UIConfigModel uiConfigModel;

  public UIConfigManager(TVULiveRoomServer server) {
    this.server = server;
    eventBus = server.getEventBus();

    dataObserver = new ObservableDataObserver<>();
    uiConfigModel = new UIConfigModel();
    // The callback field is assigned by its initializer before the constructor body runs, so it is
    // set here.
    uiConfigModel.addOnPropertyChangedCallback(callback);

    BusHelper.register(eventBus, this);
  }

  private Observable.OnPropertyChangedCallback callback =
      new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
          dataObserver.onDataChanged(uiConfigModel, propertyId);
        }
      };

  @Subscribe
  public void onEvent(MessageWrapper msg) {
    // Other message codes are ignored, and the data is read from the server rather than from the
    // message.
    if (msg.mCode == MessageWrapper.Code.POLLING_DATA) {
      Basic basic = server.getActivityResponse().getResult().getBasic();
      // 更新同色
      boolean sync = ServerUtil.is(basic.getIsColorSync());
      uiConfigModel.setColorSync(sync);

      // 更新颜色
      int commonFontColor = ServerUtil.getConfigColor(basic.getFontColor(), Color.WHITE);
      uiConfigModel.setCommonFontColor(commonFontColor);

      int hostCommentColor =
          ServerUtil.getConfigColor(basic.getPresenterChatColor(), Color.parseColor("#FFD600"));
      uiConfigModel.updateHostCommentColor(hostCommentColor);

      // 更新评论卡片背景色
      uiConfigModel.updateCommentCardBgColor(basic.getMobileChatBackgroundColor());

      // 更新主题
      if (!StringUtils.isEmpty(basic.getColorThemeIndex())) {
        // The theme is set only for a non-empty index, so an empty one leaves the previous theme
        // in place.
        uiConfigModel.setColorThemeIndex(basic.getColorThemeIndex());
      }
    }
  }

  public ObservableDataObserver<UIConfigModel> getDataObserver() {
    return dataObserver;
  }

  public UIConfigModel getUiConfigModel() {
    return uiConfigModel;
  }

  public void destroy() {
    dataObserver.clearListeners();
    uiConfigModel.removeOnPropertyChangedCallback(callback);
    BusHelper.unRegister(eventBus, this);
  }
}
