/*
 * Base for the SDK's dialogs that ties each instance to the live room server. At construction it
 * takes the room's language manager, UI config manager and event bus. While attached to a window,
 * it listens for language changes, light-theme changes and bus events. Subclasses react by
 * overriding onLightModeChanged and onLanguageChanged, and must call super in the attach and
 * detach callbacks so that registration and removal stay paired. A CLOSE_ROOM message on the bus
 * dismisses any attached instance.
 */
package com.bytedance.live.sdk.player.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.UIConfigModel;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseDialog extends Dialog implements LanguageManager.LanguageManagerListener {

  protected Context context;

  protected CustomSettings settings = CustomSettings.Holder.mSettings;

  protected TVULiveRoomServer roomServer;

  protected LanguageManager languageManager;

  protected UIConfigManager uiConfigManager;

  protected ObservableDataObserver<UIConfigModel> uiObserver;

  protected EventBus eventBus;

  public BaseDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    this.context = context;
    // TVULiveRoomServer.Holder must already hold a server, because its UI config manager and event
    // bus are read right away.
    roomServer = TVULiveRoomServer.Holder.getServer();
    languageManager = LanguageManager.getInstance();
    uiConfigManager = roomServer.getUiConfigManager();
    languageManager.addListener(this);
    eventBus = roomServer.getEventBus();
  }

  public BaseDialog(@NonNull Context context) {
    this(context, 0);
  }

  /**
   * Shortcut that anchors the dialog to the bottom; width and height are window layout values such
   * as pixels or MATCH_PARENT.
   */
  protected void configDialogSize(int width, int height) {
    configDialogSize(width, height, Gravity.BOTTOM);
  }

  protected void configDialogSize(int width, int height, int gravity) {
    final Window window = this.getWindow();
    window.setGravity(gravity);
    // The transparent window background lets only the content view's own background show.
    window.setBackgroundDrawableResource(android.R.color.transparent);
    final WindowManager.LayoutParams lp = window.getAttributes();
    lp.x = 0;
    lp.y = 0;
    lp.width = width;
    lp.height = height;
    window.setAttributes(lp);
  }

  @CallSuper
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    BusHelper.register(eventBus, this);
    languageManager.addListener(this);
    // The observer is fetched on each attach and kept, so detach removes the listener from that
    // same observer.
    uiObserver = uiConfigManager.getDataObserver();
    uiObserver.addListener(uiDataListener);
  }

  @CallSuper
  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    BusHelper.unRegister(eventBus, this);
    languageManager.removeListener(this);
    // uiObserver is null if the dialog was never attached to a window.
    if (uiObserver != null) {
      uiObserver.removeListener(uiDataListener);
    }
  }

  protected ObservableDataListener<UIConfigModel> uiDataListener = (model, event) -> {
    // Only the isLightTheme property is forwarded; other UI config changes are ignored here.
    if (event == BR.isLightTheme) {
      onLightModeChanged(uiConfigManager.getUiConfigModel().isLightTheme());
    }
  };

  public void onLightModeChanged(boolean isLightTheme) {

  }

  @Override
  public void onLanguageChanged(LanguageManager.LANGUAGE language, int sequence, Properties properties) {

  }

  @Subscribe
  public void onEvent(MessageWrapper wrapper) {
    if (wrapper.mCode == MessageWrapper.Code.CLOSE_ROOM) {
      dismiss();
    }
  }

}
