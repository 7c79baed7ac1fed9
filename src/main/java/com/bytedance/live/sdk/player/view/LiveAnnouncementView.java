/*
 * Shows a single-line announcement bar built from a Basic model and keeps it hidden until setBasic
 * finds an enabled, non-empty announcement. setBasic works out the enable flag, the localized text
 * and the font color. It then posts the UI work so that it runs after layout, when getWidth is
 * valid. The posted task applies the color and the text only when they differ from the cached
 * values. When the measured text is at least as wide as the view, an arrow appears, and a click
 * opens a dialog with the full text. That dialog is themed from the current Basic and titled from
 * the language properties. onLanguageChanged stores those properties and runs setBasic again.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.consts.LiveTheme;
import com.bytedance.live.sdk.player.dialog.CommonTextDialog;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.vo.generate.Basic;

import java.util.Properties;

/**
 * 直播公告自定义View
 */
public class LiveAnnouncementView extends LinearLayout implements LanguageManager.LanguageManagerListener {
    TextView announcementTV;
    ImageView arrowIV;
    boolean isAnnouncementEnable;
    String announcement;
    Basic basic;
    Properties properties;
    int mCurLanguageIdx;
    /**
     * Caches the color last applied by the posted task so that the text and the arrow are only
     * retinted when the parsed color changes.
     */
    int fontColorValue;

    private Context context;

    public LiveAnnouncementView(Context context) {
        super(context);
        init(context);
    }

    public LiveAnnouncementView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.context = context;

        //加载XML文件
        LayoutInflater.from(context).inflate(R.layout.tvu_view_live_announcement, this);
        announcementTV = findViewById(R.id.announcement_tv);
        //设置TextView滚动：setSelected(true) 和 setSingleLine()
        announcementTV.setSelected(true);
        announcementTV.setSingleLine();
        arrowIV = findViewById(R.id.arrow_tv);

        //字体颜色
        if (arrowIV.getDrawable().getConstantState() != null) {
            //克隆一个Drawable
            Drawable newDrawable = arrowIV.getDrawable().getConstantState().newDrawable();
            //mutate 后再设置给 ImageView，着色不影响共享的 Drawable
            Drawable mutate = newDrawable.mutate();
            arrowIV.setImageDrawable(mutate);
        }

        // Starts hidden; only setBasic can make the bar visible.
        setVisibility(GONE);
    }

    public void setBasic(Basic basic) {
        this.basic = basic;

        String rawAnnouncement = basic.getAnnouncement();
        // Enabled only when the flag is exactly 1 and the raw text is non-empty, so a flag of 1
        // with an empty announcement keeps the bar hidden.
        this.isAnnouncementEnable = basic.getIsAnnouncementEnable() == 1 && !StringUtils.isEmpty(rawAnnouncement);
        String announcement = !StringUtils.isEmpty(rawAnnouncement) ? LanguageManager.getLanguageString(rawAnnouncement) : null;
        //配置 字体颜色
        String fontColor = basic.getFontColor();
        if (StringUtils.isEmpty(fontColor)) {
            fontColor = "#FFFFFF";
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // happens before the visibility is touched.
        int fontColorValue = Color.parseColor(fontColor);
        if (!isAnnouncementEnable) {
            //公告无效，不用显示（直接去除）
            setVisibility(GONE);
        } else {

            setVisibility(VISIBLE);
            String finalAnnouncement = announcement;
            // Posting defers the work until after the pending layout, so getWidth below returns
            // the laid-out width rather than 0 on the first call.
            post(() -> {
                if (this.fontColorValue != fontColorValue) {
                    this.fontColorValue = fontColorValue;
                    announcementTV.setTextColor(this.fontColorValue);
                    arrowIV.getDrawable().setTint(this.fontColorValue);
                }
                // The arrow and the click handling are only reconsidered when the text changes, so
                // a later width change alone does not update them.
                if (!StringUtils.equals(this.announcement, finalAnnouncement)) {
                    this.announcement = finalAnnouncement;
                    announcementTV.setText(this.announcement);
                    //判断是否达到最大可（展示）容纳 文本
                    if (getTextWidth(this.announcement) >= getWidth()) {
                        //承接如果文本显示不全就显示底部的（箭头）后续操作
                        arrowIV.setVisibility(VISIBLE);
                        // The listener reads this.announcement and this.basic when clicked, so the
                        // dialog shows the latest values rather than those at registration.
                        setOnClickListener(view -> {
                            CommonTextDialog dialog = new CommonTextDialog(view.getContext());
                            dialog.setContent(this.announcement);
                            //弹窗主题需要根据不同皮肤来展示
                            Basic currentBasic = this.basic;
                            if (currentBasic != null) {
                                String theme = currentBasic.getColorThemeIndex();
                                // CLASSIC and LIGHT give a light dialog and any other theme value
                                // gives a dark one.
                                boolean isLightTheme =
                                        theme.equals(LiveTheme.CLASSIC) || theme.equals(LiveTheme.LIGHT);
                                dialog.setLightTheme(isLightTheme);
                            }
                            // The title is only set after onLanguageChanged has supplied
                            // properties.
                            if (properties != null)
                                dialog.setTitle(properties.getProperty("live_description"));
                            dialog.show();
                        });
                    } else {
                        arrowIV.setVisibility(GONE);
                        // Removes the click so that short text that fits in the bar does not open
                        // the dialog.
                        setOnClickListener(null);
                    }
                }
            });
        }
    }

    private int getTextWidth(String text) {
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        Paint paint = new Paint();
        paint.setTextSize(SizeUtils.dp2px(15));
        Rect rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageIdx, Properties p) {
        this.mCurLanguageIdx = languageIdx;
        this.properties = p;
        if (this.basic != null) {
            setBasic(this.basic);
        }
    }
}
