/*
 * Shows a floating check-in entry only while the current CheckInContext has status "Export". The
 * CheckInManager's observer hands over each new context; the view detaches its property callback
 * from the previous context, stores the new one and re-evaluates visibility. While a context is
 * held, changes to its leftTimeToDeadLine or status properties re-run the same check. A click
 * queues a dialog task for the current context through the manager, and the label comes from the
 * "check_in" i18n key at construction and on each language change.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Observable;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.CheckInListener;
import com.bytedance.live.sdk.player.logic.CheckInManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.BDLForceOfflineReason;
import com.bytedance.live.sdk.player.model.vo.generate.CheckInContext;

import java.util.Properties;

public class FloatingCheckInView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {
    CheckInManager checkInManager;
    /**
     * Context currently observed; its status decides visibility and it is the one handed to the
     * dialog task on click.
     */
    CheckInContext checkInContext;

    ImageView iconIV;
    TextView textView;

    Observable.OnPropertyChangedCallback propertyChangedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // Other property changes are ignored; only these two ids re-run the visibility check.
            if (propertyId == BR.leftTimeToDeadLine || propertyId == BR.status) {
                updateVisible();
            }
        }
    };
    CheckInListener checkInListener = new CheckInListener() {
        @Override
        public void onNewCheckIn(CheckInContext checkInContext) {
            // Removing the callback from the old context means its later property changes no
            // longer affect this view.
            if (FloatingCheckInView.this.checkInContext != null) {
                FloatingCheckInView.this.checkInContext.removeOnPropertyChangedCallback(propertyChangedCallback);
            }
            // A null context here leads updateContent to hide the view and register no callback.
            FloatingCheckInView.this.checkInContext = checkInContext;
            updateContent();
        }

        @Override
        public void onCheckInOffline(BDLForceOfflineReason bdlFinishReason) {
        }
    };


    public FloatingCheckInView(Context context) {
        this(context, null);
    }

    public FloatingCheckInView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_check_in, this);
        // Hidden until a context with status "Export" arrives.
        setVisibility(View.GONE);
        findViewById(R.id.close_btn).setOnClickListener(view ->
                updateSelfVisible(false));
        textView = findViewById(R.id.text_tv);
        iconIV = findViewById(R.id.icon_iv);
        checkInManager = TVULiveRoomServer.Holder.getServer().getCheckInManager();
        checkInManager.getCheckInObserver().addListener(checkInListener);
        updateDrawable(((ImageView)findViewById(R.id.icon_iv)).getDrawable());
        setOnClickListener(onClickListener);
        LanguageManager.getInstance().addListener(this);
        // Unlike other floating entries, the label is set right away and not only when the
        // language changes.
        updateText();
        upDateStyle(iconIV);
    }

    private void updateContent() {
        if (checkInContext == null) {
            updateSelfVisible(false);
        } else {
            updateVisible();
            // The callback is attached after the initial check, so the view reflects the current
            // status even if no property changes later.
            checkInContext.addOnPropertyChangedCallback(propertyChangedCallback);
        }
    }

    private void updateVisible() {
        // Visible only for the exact status "Export"; any other status, or no context at all,
        // hides the view.
        if (checkInContext != null && StringUtils.equals(checkInContext.getStatus(), "Export")) {
            updateSelfVisible(true);
        } else {
            updateSelfVisible(false);
        }
    }

    private void updateText() {
        final String checkInText = LanguageManager.getInstance().getI18nString("check_in");
        textView.setText(checkInText);
        updateTextStr(checkInText);
    }

    @Override
    public int getInteractFloatViewType() {
        // Fixed type code 8 that the base float-view logic receives for this entry.
        return 8;
    }

    @Override
    public Drawable getIconDrawable() {
        return super.getIconDrawable();
    }

    @Override
    public void onClickFloatView() {
        onClickListener.onClick(this);
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(checkInContext);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int i, Properties properties) {
        updateText();
    }

    @Override
    public View getFloatView() {
        return this;
    }

    View.OnClickListener onClickListener  = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The current context is passed as is, so whatever onNewCheckIn last stored is what
            // the manager gets.
            checkInManager.addShowDialogTask(checkInContext);
        }
    };
}
