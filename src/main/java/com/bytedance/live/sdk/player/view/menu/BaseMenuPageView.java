/*
 * Base for menu pages: on construction it reads the room server's managers and event bus, then
 * routes menu data and UI config changes into two overridable hooks. The data listeners are added
 * during init and again on each attach, and they are removed together with the language listener
 * on detach. Subclasses react by overriding onMenuDataChanged, onUIDataChanged or
 * onLanguageChanged.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;

import java.util.Properties;

import org.greenrobot.eventbus.EventBus;

/**
 * 菜单容器基类
 * 带有一些层叠会用到的通用操作
 */
public class BaseMenuPageView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    protected TVULiveRoomServer server;
    protected LanguageManager languageManager;
    protected UIConfigManager uiConfigManager;
    protected MenuDataManager menuDataManager;
    /**
     * Read once from the static holder when the view is created, so the view keeps this reference
     * even if the holder field is later replaced.
     */
    protected CustomSettings settings = CustomSettings.Holder.mSettings;
    protected EventBus eventBus;
    protected Context context;

    public BaseMenuPageView(Context context) {
        this(context, null);
    }

    /**
     * The one-argument constructor delegates here, so init runs for every instance.
     */
    public BaseMenuPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // Field initializers, including the two method-reference listeners declared below, run
        // before this body, so init registers non-null listeners even though they appear later in
        // the class.
        init();
    }

    private void init() {
        // The server holder must be ready here, because every manager below is read from it.
        server = TVULiveRoomServer.Holder.getServer();
        languageManager = server.getLanguageManager();
        eventBus = server.getEventBus();
        menuDataManager = server.getMenuDataManager();
        uiConfigManager = server.getUiConfigManager();
        menuDataManager.getDataObserver().addListener(menuDataListener);
        uiConfigManager.getDataObserver().addListener(uiDataListener);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        languageManager.addListener(this);
        menuDataManager.getDataObserver().addListener(menuDataListener);
        uiConfigManager.getDataObserver().addListener(uiDataListener);
    }

    protected void onMenuDataChanged(MenuPageModel model, final int propertyId) {
    }

    protected void onUIDataChanged(UIConfigModel model, final int propertyId) {
    }

    /**
     * Kept as fields so that the same object passed to addListener can later be passed to
     * removeListener.
     */
    private ObservableDataListener<MenuPageModel> menuDataListener = this::onMenuDataChanged;
    private ObservableDataListener<UIConfigModel> uiDataListener = this::onUIDataChanged;

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        languageManager.removeListener(this);
        menuDataManager.getDataObserver().removeListener(menuDataListener);
        uiConfigManager.getDataObserver().removeListener(uiDataListener);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int code, Properties properties) {
    }
}
