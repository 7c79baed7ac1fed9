/*
 * Shows an empty-state panel of icon, title, message, link and button, with text colors and the
 * icon chosen by the current theme mode. Text and the light icon come from XML attributes or from
 * setters. Each setter stores its value and reruns applyUIAttrs, which rebuilds colors, visibility
 * and alpha from all the stored fields. The view subscribes to the WidgetThemeModel singleton so
 * theme changes recolor it: it re-subscribes on attach, unsubscribes on detach, and applies the
 * current mode whenever it is attached.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bytedance.live.common.R;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

public class TvuCommonVacantView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {

    private String titleTextString = null;
    private String messageTextString = null;

    private String buttonTextString = null;
    private String linkTitleString = null;
    private TextView linkView;

    private int titleTextColor;
    private int messageTextColor;
    private int linkTextColor;

    public TvuCommonWidgetButtonView buttonView;
    private TextView titleView;
    /**
     * When true, the view is dimmed to 0.4 alpha and onInterceptTouchEvent takes touches away from
     * its children.
     */
    private boolean isEnable = false;

    /**
     * Icons for the light and dark themes, each an Integer resource id or a Drawable. Only the
     * light one can come from XML; the dark one is set only through setIconImageViewId.
     */
    private Object iconShallowId;
    private Object iconDarkId;
    private ImageView iconView;
    private TextView messageView;

    /**
     * Theme mode: 0 means light and 1 means dark to applyUIAttrs and setImageView. onThemeChange
     * updates it.
     */
    private int themeModel;

    public TvuCommonVacantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Read before initView because applyUIAttrs, which runs at the end of initView, uses it.
        themeModel = WidgetThemeModel.getInstance().getThemeMode();
        initView(context, attrs);
    }

    public TvuCommonVacantView(Context context) {
        this(context, null);
    }

    public TvuCommonVacantView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context, AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 创建布局文件 ,并且给root赋值
        View view = mInflater.inflate(R.layout.tvu_common_vacant_view, this, true);
        iconView = view.findViewById(R.id.default_icon);
        messageView = view.findViewById(R.id.default_message);
        titleView = view.findViewById(R.id.default_title);
        linkView = view.findViewById(R.id.default_link);
        buttonView = view.findViewById(R.id.default_buttonView);
        setOrientation(LinearLayout.VERTICAL);

        //在这儿获取属性
        TypedArray attributes = context.obtainStyledAttributes(attrs,R.styleable.TvuCommonVacantView);
        // getResourceId returns an int, with 0 as the default, which is boxed into an Integer. So
        // iconShallowId is non-null after this line even when the attribute is absent.
        iconShallowId = attributes.getResourceId(R.styleable.TvuCommonVacantView_tvu_common_setIconImageView, 0);
        buttonTextString = attributes.getString(R.styleable.TvuCommonVacantView_tvu_common_setButtonTextView);
        linkTitleString = attributes.getString(R.styleable.TvuCommonVacantView_tvu_common_setLinkTextView);
        titleTextString = attributes.getString(R.styleable.TvuCommonVacantView_tvu_common_setTitleTextView);
        messageTextString = attributes.getString(R.styleable.TvuCommonVacantView_tvu_common_setMessageTextView);
        //        最后一定要回收
        attributes.recycle();
        // Applies the XML values once, then subscribes to theme changes.
        applyUIAttrs(themeModel);
        WidgetThemeModel.getInstance().addListener(this);
    }

    /**
     * Rebuilds the whole view from the stored fields. Modes other than 0 and 1 keep the last
     * computed colors, which are 0 if no valid mode has been seen yet.
     */
    private void applyUIAttrs(int model) {
        // 0: 浅色主题，1: 深色主题
        if (model == 0) {
            titleTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary);
            messageTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_tertiary);
            linkTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_default_shallow_link_text_color);
        } else if (model == 1) {
            titleTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_const_text_inverse);
            messageTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_text_tertiary);
            linkTextColor = ContextCompat.getColor(getContext(), R.color.tvu_common_default_dark_link_text_color);
        }
        messageView.setTextColor(messageTextColor);
        titleView.setTextColor(titleTextColor);
        linkView.setTextColor(linkTextColor);

        // One non-null icon keeps the view visible even when the current theme's slot is null, in
        // which case setImageView leaves the previous image. Example: setIconImageViewId(null,
        // null) hides the icon.
        if (iconShallowId != null || iconDarkId != null) {
            setImageView(iconView, iconShallowId, iconDarkId);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(linkTitleString)) {
            linkView.setText(linkTitleString);
            linkView.setVisibility(View.VISIBLE);
        } else {
            linkView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(titleTextString)) {
            titleView.setText(titleTextString);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(messageTextString)) {
            messageView.setText(messageTextString);
            messageView.setVisibility(View.VISIBLE);
        } else {
            messageView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(buttonTextString)) {
            buttonView.setButtonText(buttonTextString);
            buttonView.setVisibility(View.VISIBLE);
        } else {
            buttonView.setVisibility(View.GONE);
        }

        if (isEnable) {
            setAlpha(0.4f);
        } else {
            setAlpha(1f);
        }
    }

    /**
     * Reads the themeModel field rather than the caller's argument. onThemeChange assigns the
     * field before calling applyUIAttrs, so the two agree.
     */
    private void setImageView(ImageView imageView, Object idOrDrawableShallow, Object idOrDrawableDark) {
        Object idOrDrawable;
        if (themeModel == 1) {
            idOrDrawable = idOrDrawableDark;
        } else if (themeModel == 0) {
            idOrDrawable = idOrDrawableShallow;
        } else {
            idOrDrawable = null;
        }
        if (idOrDrawable instanceof Integer) {
            imageView.setImageResource((Integer) idOrDrawable);
        } else if (idOrDrawable instanceof Drawable) {
            imageView.setImageDrawable((Drawable) idOrDrawable);
        }
    }

    //    如果不想响应底层的view事件，则返回true就可以
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true while the flag is set keeps touch events from reaching the children,
        // including buttonView and linkView.
        return isEnable;
    }

    public void setButtonClickListener(OnClickListener listener) {
        buttonView.setOnClickListener(listener);
    }

    public void setLinkClickListener(OnClickListener listener) {
        linkView.setOnClickListener(listener);
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * true dims the view and blocks its children's touches; false restores full opacity and normal
     * touch handling.
     */
    public void setVacantViewEnabled(boolean enabled) {
        isEnable = enabled;
        applyUIAttrs(themeModel);
    }

    /**
     * Like each setter below, this stores the value and reapplies everything; null or empty text
     * hides that part.
     */
    public void setLink(String link) {
        linkTitleString = link;
        applyUIAttrs(themeModel);
    }

    public void setIconImageViewId(Object idOrDrawableShallow, Object idOrDrawableDark) {
        iconShallowId = idOrDrawableShallow;
        iconDarkId = idOrDrawableDark;
        applyUIAttrs(themeModel);
    }

    public void setMessageTextString(String message) {
        messageTextString = message;
        applyUIAttrs(themeModel);
    }

    public void setTitleTextString(String title) {
        titleTextString = title;
        applyUIAttrs(themeModel);
    }

    public void setButtonTextString(String buttonText) {
        buttonTextString = buttonText;
        applyUIAttrs(themeModel);
    }


    @Override
    public void onThemeChange(int model) {
        // The field is set first so the icon choice inside applyUIAttrs uses the new mode.
        themeModel = model;
        applyUIAttrs(model);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing before adding keeps this view from being subscribed a second time on top of the
        // subscription made in initView. The current mode is then applied in case it changed while
        // the view was detached.
        WidgetThemeModel.getInstance().removeListener(this);
        WidgetThemeModel.getInstance().addListener(this);
        onThemeChange(WidgetThemeModel.getInstance().getThemeMode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unsubscribing on detach stops theme callbacks from reaching a detached view;
        // onAttachedToWindow subscribes again.
        WidgetThemeModel.getInstance().removeListener(this);
    }
}
