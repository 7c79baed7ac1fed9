/*
 * Data binding adapters for the comment area. They color backgrounds and text by theme, round and
 * outline center ad views, build a hint with a leading icon, and size a view from a
 * width-to-height ratio. Each is a static method that layouts call when the bound attribute
 * changes. A zero int or a null drawable stands for an attribute that was not set and leads to a
 * default or to no change.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.view.CornerViewOutlineProvider;
import com.bytedance.live.sdk.util.UIUtil;

/**
 * 评论 相关的绑定方法
 */
public class CommentBindingAdapter {

    /**
     * 设置主图根据皮肤换颜色
     */
    @BindingAdapter("android:blackTheme")
    public static void themeColor(View view, boolean isBlack) {
        // The background must already be a GradientDrawable; it is recolored in place, white for
        // the black theme and dark gray otherwise.
        GradientDrawable drawable = (GradientDrawable) view.getBackground();
        drawable.setColor(isBlack ? 0xffffffff : 0xff262A2A);
        view.setBackground(drawable);
    }

    /**
     * 设置文字根据皮肤换颜色
     */
    @BindingAdapter("android:blackTheme")
    public static void textThemeColor(TextView textView, boolean isBlack) {
        // Uses the same attribute as themeColor but for TextView, with the two colors swapped so
        // text contrasts with that background.
        textView.setTextColor(isBlack ? 0xff262A2A : 0xffffffff);
    }

    @BindingAdapter(value = {"android:backgroundColor"}, requireAll = false)
    public static void backgroundColor(View view, int backgroundColor) {
        // Zero means the attribute was not set, so fully transparent black cannot be applied this
        // way. An existing background must be a GradientDrawable; a view with no background gets a
        // new one.
        if (backgroundColor != 0) {
            GradientDrawable drawable = ((GradientDrawable) view.getBackground());
            if (drawable == null) {
                drawable = new GradientDrawable();
            }
            drawable.setColor(backgroundColor);
            view.setBackground(drawable);
        }
    }

    @BindingAdapter(value = {"android:cornerImage"}, requireAll = false)
    public static void cornerImage(ImageView view, String url) {
        int cornerRadius = CustomSettings.Holder.mSettings.getCenterAdRadius();
        // A zero radius from settings falls back to 4dp, and the view is clipped to the rounded
        // outline before the image loads.
        if (cornerRadius == 0) {
            cornerRadius = 4;
        }
        view.setOutlineProvider(new CornerViewOutlineProvider(UIUtil.dip2px(view.getContext(), cornerRadius)));
        view.setClipToOutline(true);
        UIUtil.loadImage(view, url);
    }

    @BindingAdapter(value = {"android:customCenterRadius", "android:customCenterStrokeColor"}, requireAll = false)
    public static void customCenterAd(View view, int cornerRadius, int strokeColor) {
        int radius = cornerRadius;
        // A zero radius or zero stroke color falls back to 4dp or 0x60FFFFFF. The new shape gets
        // only a 1.5dp stroke and no fill color.
        if (cornerRadius == 0) {
            radius = 4;
        }
        int color = strokeColor;
        if (strokeColor == 0) {
            color = 0x60FFFFFF;
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(UIUtil.dip2px(view.getContext(), radius));
        gradientDrawable.setStroke((int) UIUtil.dip2px(view.getContext(), 1.5f), color);
        view.setBackground(gradientDrawable);
    }

    @BindingAdapter(value = {"android:hintDrawable", "android:hintString", "android:hintColor"}, requireAll = false)
    public static void customHint(EditText editText, Drawable drawable, String hintString, int color) {
        if (drawable != null) {
            if (drawable.getConstantState() != null) {
                // A mutated copy keeps the bounds set below from changing other users of the same
                // drawable.
                Drawable dupDrawable = drawable.getConstantState().newDrawable().mutate();
                // The 14dp icon replaces the first of two leading spaces, and the second space
                // separates it from the text. A drawable without a constant state leaves the hint
                // unchanged.
                SpannableString spannableString = new SpannableString("  " + hintString);
                int imageSize = (int) UIUtil.dip2px(editText.getContext(), 14f);
                dupDrawable.setBounds(0, 0, imageSize, imageSize);
                ImageSpan imageSpan = new ImageSpan(dupDrawable, DynamicDrawableSpan.ALIGN_CENTER);
                spannableString.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                editText.setHint(spannableString);
            }
        } else {
            editText.setHint(hintString);
        }
        if (color != 0) {
            editText.setHintTextColor(color);
        }
    }

    @BindingAdapter("android:whRatio")
    public static void customRatio(View view, float whRatio) {
        // Ratios of 0.1 or less are ignored. Height is the screen width minus 32dp, divided by the
        // ratio. For example, a 1080px screen where 32dp is 96px, with ratio 2, gives (1080 - 96)
        // / 2 = 492. The view's layout params must be LinearLayout ones.
        if (whRatio > 0.1f) {
            Context cxt = view.getContext();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            Display display = ((WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            display.getMetrics(displayMetrics);
            float newWidth = (float) displayMetrics.widthPixels - UIUtil.dip2px(cxt, 32f);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            layoutParams.height = (int) (newWidth / whRatio);
        }
    }
}
