/*
 * Shows a floating announcement entry that starts hidden and follows whatever AnnouncementContext
 * the room server's announcement manager pushes: a non-null context makes it visible, and null
 * hides it. The constructor inflates the layout, registers the consumer with the manager and
 * registers the view as a language listener. Each push stores the context, which the click handler
 * and getServerCreateTime then read. A click opens the manager's announcement dialog for the
 * stored context, and the close button hides the view without clearing that context.
 */
package com.bytedance.live.sdk.player.view.floatViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.interfaces.Consumer;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.AnnouncementManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.AnnouncementContext;

import java.util.Properties;

public class FloatingAnnouncementView extends BaseFloatInteractToolView implements LanguageManager.LanguageManagerListener {

    /**
     * Latest context pushed by the manager, or null while no announcement exists; it drives
     * visibility, the click action and the reported create time.
     */
    AnnouncementContext announcementContext;
    ImageView iconIV;
    TextView textView;
    AnnouncementManager announcementManager;

    /**
     * The field is assigned before updateByAnnouncement runs because that method reads the field
     * rather than the callback argument.
     */
    Consumer<AnnouncementContext> announcementContextConsumer = announcementContext -> {
        FloatingAnnouncementView.this.announcementContext = announcementContext;
        updateByAnnouncement();
    };

    public FloatingAnnouncementView(Context context) {
        this(context, null);
    }

    public FloatingAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.tvu_floating_announcement, this);
        updateDrawable(((ImageView)findViewById(R.id.icon_iv)).getDrawable());
        // Starts hidden so nothing shows until the manager delivers a non-null context.
        setVisibility(GONE);
        findViewById(R.id.close_btn).setOnClickListener((View v) -> {
                updateSelfVisible(false);
            });
        textView = findViewById(R.id.text_tv);
        iconIV = findViewById(R.id.icon_iv);
        announcementManager = TVULiveRoomServer.Holder.getServer().getAnnouncementManager();
        announcementManager.setAnnouncementUpdateListener(announcementContextConsumer);
        // clickListener is declared at the bottom of the class, but field initializers run before
        // this constructor body, so it is already non-null here.
        setOnClickListener(clickListener);
        LanguageManager.getInstance().addListener(this);
        upDateStyle(iconIV);
    }

    @Override
    public long getServerCreateTime() {
        return resolveInteractToolVOCreateTime(announcementContext);
    }

    private void updateByAnnouncement() {
        if (announcementContext == null) {
            updateSelfVisible(false);
        } else {
            updateSelfVisible(true);
        }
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
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int i, Properties properties) {
        // The label is written only from this callback, using the "bulletin" key; the constructor
        // sets no text of its own.
        final String announcement = LanguageManager.getInstance().getI18nString("bulletin");
        textView.setText(announcement);
        updateTextStr(announcement);
    }

    @Override
    public int getInteractFloatViewType() {
        // Fixed type code 4 that the base float-view logic receives for this entry.
        return 4;
    }

    @Override
    public void onClickFloatView() {
        clickListener.onClick(this);
    }

    @Override
    public View getFloatView() {
        return this;
    }

    View.OnClickListener clickListener = view -> {
        // With no announcement stored, a click (direct or through onClickFloatView) does nothing.
        if (announcementContext == null) {
            return;
        }
        announcementManager.showAnnouncementDialog(announcementContext);
    };
}
