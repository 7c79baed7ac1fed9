/*
 * Base for floating interact-tool icons. It holds an icon drawable, a text and a
 * logical-visibility flag, and pushes each change to one optional consumer per value, which a
 * container registers. Subclasses call updateDrawable, updateTextStr and updateSelfVisible. The
 * first two skip the callback when the value is unchanged, while visibility notifies on every
 * call. The view also listens to the shared UI config observer and restyles the last icon passed
 * to upDateStyle when the light-theme flag changes.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.InteractFloatViewListener;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.UIConfigManager;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.InteractToolVO;

public abstract class BaseFloatInteractToolView extends FrameLayout implements InteractFloatViewListener {
    protected Consumer<Drawable> drawableConsumer;
    protected Drawable iconDrawable;
    /**
     * Last non-null ImageView given to upDateStyle; it stays null until then, so theme changes
     * arriving earlier fall through upDateStyle's null check.
     */
    private ImageView iconIV;
    protected boolean logicVisible;
    protected Consumer<Boolean> logicVisibleConsumer;
    protected String textStr;
    protected Consumer<String> textStrConsumer;
    protected UIConfigManager uiConfigManager;
    protected UIConfigModel uiConfigModel;
    private ObservableDataListener<UIConfigModel> uiDataListener;
    /**
     * Fetched from the global holder during field initialization, which runs before the
     * constructor body that reads the UI config manager from it.
     */
    protected TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public abstract long getServerCreateTime();

    public BaseFloatInteractToolView(Context context) {
        this(context, null);
    }

    public BaseFloatInteractToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registered in the constructor and again on attach (kept single), so the observer sees the
        // listener before the view is first attached; removed on detach or when the parent detaches.
        this.uiDataListener = this::onUIDataChanged;
        this.uiConfigManager = this.server.getUiConfigManager();
        this.uiConfigModel = this.uiConfigManager.getUiConfigModel();
        this.uiConfigManager.getDataObserver().addListener(this.uiDataListener);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // After an earlier detach this restores the listener that onDetachedFromWindow removed.
        this.uiConfigManager.getDataObserver().removeListener(this.uiDataListener);
        this.uiConfigManager.getDataObserver().addListener(this.uiDataListener);
    }

    @Override // android.view.ViewGroup, android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.uiConfigManager.getDataObserver().removeListener(this.uiDataListener);
    }

    protected void onUIDataChanged(UIConfigModel model, int id) {
        // Only the light-theme property id triggers restyling; subclasses can override to react to
        // other ids.
        if (id == BR.isFloatInteractToolLightTheme) {
            upDateStyle(this.iconIV);
        }
    }

    public void upDateStyle(ImageView ivIcon) {
        if (ivIcon == null) {
            return;
        }
        this.iconIV = ivIcon;
        // The theme flag is read from the shared model on each call, so restyling always reflects
        // the current setting.
        if (this.uiConfigModel.isFloatInteractToolLightTheme()) {
            ivIcon.setBackgroundResource(R.drawable.tvu_shape_float_interact_tool_bg_white);
        } else {
            ivIcon.setBackgroundResource(R.drawable.tvu_shape_float_interact_tool_bg_black);
        }
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public void setIconDrawableChangedListener(Consumer<Drawable> consumer) {
        this.drawableConsumer = consumer;
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public void setLogicVisibleChangedListener(Consumer<Boolean> consumer) {
        this.logicVisibleConsumer = consumer;
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public void setTextChangedListener(Consumer<String> consumer) {
        this.textStrConsumer = consumer;
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public String getTextStr() {
        return this.textStr;
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public Drawable getIconDrawable() {
        return this.iconDrawable;
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public boolean isLogicVisible() {
        return this.logicVisible;
    }

    @Override // com.bytedance.live.sdk.player.listener.InteractFloatViewListener
    public void onParentDetachedFromWindow() {
        // Views held by a container but never placed in the view tree get no detach callback of
        // their own, so the container calls this to drop the config listener.
        this.uiConfigManager.getDataObserver().removeListener(this.uiDataListener);
    }

    protected void updateDrawable(Drawable iconDrawable) {
        // Compared by reference, so an equal but distinct drawable object still counts as a change
        // and notifies.
        if (this.iconDrawable == iconDrawable) {
            return;
        }
        this.iconDrawable = iconDrawable;
        onDrawableChanged(iconDrawable);
    }

    protected void updateTextStr(String textStr) {
        // Content comparison: setting the same text again sends no callback.
        if (StringUtils.equals(this.textStr, textStr)) {
            return;
        }
        this.textStr = textStr;
        onTextStrChanged(textStr);
    }

    protected void updateLogicVisible(boolean logicVisible) {
        // There is no equality check, so each call notifies even with an unchanged value; the
        // container's handler copes by removing an entry before re-adding it.
        this.logicVisible = logicVisible;
        onLogicVisibleStatusChanged(logicVisible);
    }

    protected void onDrawableChanged(Drawable newDrawable) {
        // Read into a local before the null check; with no consumer set, changes are only stored.
        Consumer<Drawable> consumer = this.drawableConsumer;
        if (consumer != null) {
            consumer.accept(newDrawable);
        }
    }

    protected void onLogicVisibleStatusChanged(boolean logicVisible) {
        Consumer<Boolean> consumer = this.logicVisibleConsumer;
        if (consumer != null) {
            consumer.accept(Boolean.valueOf(logicVisible));
        }
    }

    protected void onTextStrChanged(String textStr) {
        Consumer<String> consumer = this.textStrConsumer;
        if (consumer != null) {
            consumer.accept(textStr);
        }
    }

    protected void updateSelfVisible(boolean selfVisible) {
        int i = 0;
        if (!selfVisible) {
            i = 8;
        }
        // The real view visibility is set before the logical flag is reported, so a consumer
        // reacting to the callback already sees the new visibility.
        setVisibility(i);
        updateLogicVisible(selfVisible);
    }

    protected long resolveInteractToolVOCreateTime(InteractToolVO model) {
        // A missing model yields 0, which sorts after any larger timestamp in the container's
        // newest-first ordering.
        if (model == null) {
            return 0L;
        }
        return model.getServerCreateTimeStamp();
    }
}
