/*
 * A clickable line or replay selector that is shown only when more than one choice exists. It
 * takes the player model, event bus and UI config observer from TVULiveRoomServer.Holder.
 * Polling-data events on the bus set the visibility and label according to the response status,
 * and a click opens SelectLineOrReplayDialog in its live or playback form. After setFusionMode, it
 * restyles itself and follows the UI config's common font color for text, icon tint and
 * background. Registrations are made on attach and undone on detach, and language changes
 * retranslate the stored label.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.SelectLineOrReplayDialog;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.UIConfigModel;
import com.bytedance.live.sdk.player.model.vo.generate.ActivityResponse;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import java.util.List;
import java.util.Properties;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SwitchLineView extends FrameLayout implements LanguageManager.LanguageManagerListener {
    /**
     * Set only by setFusionMode. uiDataListener ignores every update until then.
     */
    private boolean isInFusionMode;
    protected Context context;

    protected LinearLayout linearLayout;
    protected TextView switchLineTV;
    protected ImageView switchLineIcon;
    protected ImageView switchLineExpandIcon;
    protected FusionPlayerModel playerModel;
    protected ObservableDataObserver<UIConfigModel> uiObserver;

    protected EventBus eventBus;
    /**
     * The raw name from the server is kept untranslated, so updateText can run it through
     * LanguageManager again after a language change.
     */
    protected String switchLineTVTextBeforeSplit;

    /**
     * Configured in init as a left-to-right linear gradient with only the left corners rounded. It
     * is used as the background only once a font color update arrives in fusion mode.
     */
    protected GradientDrawable drawable_2 = new GradientDrawable();

    private Drawable iconDrawable;

    protected ObservableDataListener<UIConfigModel> uiDataListener = (model, type) -> {
        if (!isInFusionMode) {
            return ;
        }
        //通用字体颜色
        if (type == BR.commonFontColor) {
            int commonFontColor = model.getCommonFontColor();
            switchLineTV.setTextColor(commonFontColor);

            // The gradient runs from the font color at alpha 13 of 255 (about 5% opacity) on the
            // left to fully transparent on the right.
            drawable_2.setColors(new int[] {ColorUtils.setAlphaComponent(commonFontColor, 13), 0});
            setBackground(drawable_2);

            if (iconDrawable != null) {
                iconDrawable.setTint(commonFontColor);
            }
        }
    };

    @Subscribe
    public void onEvent(MessageWrapper messageWrapper) {
        switch (messageWrapper.mCode) {
            case POLLING_DATA:
                ActivityResponse response = (ActivityResponse) messageWrapper.mData;
                if (response == null) {
                    return;
                }
                // The chain assumes getResult() and getBasic() are non-null whenever the response
                // itself is.
                Basic basic = response.getResult().getBasic();
                // Status 1 takes its label and choices from the show line name and the player
                // model's pull stream URLs. Status 3 uses the replay name and the replays list.
                // Any other status hides the view.
                if (basic.getStatus() == 1) {
                    switchLineTVTextBeforeSplit = basic.getShowLineName();
                    // Example: two pull stream URLs make the view VISIBLE, while one URL, an empty
                    // list or a null playerModel make it GONE.
                    setVisibility(playerModel != null && hasMultiElements(playerModel.getPullStreamUrlList()) ? VISIBLE : GONE);
                    updateText();
                } else if (basic.getStatus() == 3) {
                    switchLineTVTextBeforeSplit = basic.getShowReplayName();
                    setVisibility(hasMultiElements(basic.getReplays()) ? VISIBLE : GONE);
                    updateText();
                } else {
                    setVisibility(GONE);
                }
                break;
        }
    }

    public SwitchLineView(Context context) {
        this(context,null);
    }

    public SwitchLineView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        init();
    }

    private void init() {
        // The view starts hidden and only polling data can reveal it. With no server, init returns
        // before inflating, so the child view fields stay null.
        setVisibility(GONE);
        if (!initByServer()) {
            return;
        }

        drawable_2.setShape(GradientDrawable.RECTANGLE);
        drawable_2.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        drawable_2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        // The radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left. Only
        // the two left corners get 6dp.
        drawable_2.setCornerRadii(new float[]{SizeUtils.dp2px(6), SizeUtils.dp2px(6),
                0,0,
                0,0,
                SizeUtils.dp2px(6),SizeUtils.dp2px(6)});

        // With attachToRoot true the layout is added to this view, and the findViewById calls
        // search those inflated children.
        View contentView = LayoutInflater.from(context).inflate(R.layout.tvu_view_switch_line, this, true);
        linearLayout = contentView.findViewById(R.id.root_layout);
        switchLineTV = contentView.findViewById(R.id.switch_line_text);
        switchLineIcon = contentView.findViewById(R.id.switch_line_icon);
        switchLineExpandIcon = contentView.findViewById(R.id.switch_line_expand_icon);
        // Caps the label at 100dp. setFusionMode lowers the cap to 70dp.
        switchLineTV.setMaxWidth(SizeUtils.dp2px(100));
        iconDrawable = ContextCompat.getDrawable(context, R.drawable.tvu_switch_line_icon);
        if (iconDrawable != null) {
            iconDrawable.setTint(Color.WHITE);
        }
        switchLineIcon.setImageDrawable(iconDrawable);
        setOnClickListener(view -> {
            // playerModel is read here without a null check. A status other than LIVE or PLAYBACK
            // makes the click do nothing, and the second dialog argument is true only for
            // playback.
            if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.LIVE) {
                new SelectLineOrReplayDialog(view.getRootView().getContext(), false, false).show();
            } else if (playerModel.getStatus() == FusionPlayerModel.PlayStatus.PLAYBACK) {
                new SelectLineOrReplayDialog(view.getRootView().getContext(), true, false).show();
            }
        });

        // An empty hook for subclasses, called only after the child views are inflated and the
        // click listener is set.
        onCustomUI();
    }

    /**
     * Returns false when no server exists. Otherwise it refreshes the model, bus and observer and
     * registers with both. Both init and onAttachedToWindow call it, so registration is repeated;
     * whether duplicates result depends on BusHelper and the observer.
     */
    public boolean initByServer() {
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server == null) {
            return false;
        }
        playerModel = server.getPlayerModel();

        eventBus = server.getEventBus();
        BusHelper.register(eventBus, this);

        uiObserver = server.getUiConfigManager().getDataObserver();
        uiObserver.addListener(uiDataListener);

        return true;
    }

    private boolean hasMultiElements(List list) {
        // Returns false for a null or empty list, as decided by ServerUtil.isCollectionEmpty.
        // Otherwise it returns true only when the list has at least two elements.
        return !ServerUtil.isCollectionEmpty(list) && list.size() > 1;
    }

    /**
     * Uses the inflated child views, so it must only be called after init has found a server.
     */
    public void setFusionMode() {
        isInFusionMode = true;


        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        linearLayout.setLayoutParams(layoutParams);

        linearLayout.setBackground(null);

        switchLineExpandIcon.setVisibility(GONE);

        LinearLayout.LayoutParams switchLineParams = (LinearLayout.LayoutParams) switchLineTV.getLayoutParams();
        switchLineParams.rightMargin = 0;
        // TextView.setTextSize(float) reads the value as sp.
        switchLineTV.setTextSize(15);

        switchLineTV.setLayoutParams(switchLineParams);

        switchLineTV.setMaxWidth(SizeUtils.dp2px(70));
    }

    protected void onCustomUI() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is first re-added to the observer kept from an earlier setup. initByServer
        // then fetches the current observer and bus and registers again.
        if (uiObserver != null) {
            uiObserver.addListener(uiDataListener);
        }
        BusHelper.register(eventBus, this);
        initByServer();
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This pairs with the registrations made on attach. The listener is removed from the
        // observer currently held, and the bus and language listeners are dropped.
        if (uiObserver != null) {
            uiObserver.removeListener(uiDataListener);
        }
        BusHelper.unRegister(eventBus, this);
        LanguageManager.getInstance().removeListener(this);
    }

    private void updateText() {
        // A null or empty label leaves the text already shown unchanged.
        if (!StringUtils.isEmpty(switchLineTVTextBeforeSplit)) {
            switchLineTV.setText(LanguageManager.getLanguageString(switchLineTVTextBeforeSplit));
        }
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int code, Properties p) {
        updateText();
    }
}
