/*
 * Static setters that apply optional styling to TextView, ImageView and plain View targets, in the
 * shape of data binding adapters. Most of them treat zero or null as "leave the current value", so
 * values already set in a layout survive an unset attribute. hintSize rebuilds the hint as a
 * SpannableString, taken from a language key or from the existing hint, and spans size and
 * typeface over the whole text.
 */
package com.bytedance.live.sdk.player.adapter;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.view.span.CustomTypeFaceSpan;
import com.bytedance.live.sdk.util.UIUtil;

public class DebugBindingAdapter {

    public static void typeFace(TextView textView, Typeface typeface) {
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    public static void fontSize(TextView textView, int fontSize) {
        // Zero means unset; the value goes to setTextSize, which reads it as sp.
        if (fontSize != 0) {
            textView.setTextSize(fontSize);
        }
    }

    public static void fontColor(TextView textView, int fontColor) {
        // Zero is treated as unset, so a fully transparent black color (0x00000000) cannot be
        // applied through this setter.
        if (fontColor != 0) {
            textView.setTextColor(fontColor);
        }
    }

    /**
     * 更新提示文字属性
     *
     * @param textView        TextView
     * @param fontSize        字体大小
     * @param typeface        字体
     * @param i18nKey         语言i18n key，优先使用
     * @param idx             未使用
     * @param hintDefKey      i18nKey 为空时使用的语言key
     */
    public static void hintSize(TextView textView, int fontSize, Typeface typeface, String i18nKey, int idx, String hintDefKey) {
        //优先使用i18n名字
        String targetKey = i18nKey == null ? hintDefKey : i18nKey;
        SpannableString ss;
        // With both keys null the existing hint text is restyled rather than replaced.
        if (targetKey != null) {
            ss = new SpannableString(LanguageManager.getLanguageString(targetKey));
        } else {
            ss = new SpannableString(textView.getHint());
        }

        if (fontSize != 0) {
            // 设置文字大小字体
            AbsoluteSizeSpan spStr = new AbsoluteSizeSpan((int) UIUtil.sp2px(textView.getContext(), fontSize));
            // The sp value is converted to pixels first because the span is built from the pixel
            // result; it covers the whole hint, index 0 to the end.
            ss.setSpan(spStr, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // The typeface span is applied only on Android P (API 28) or later; on older versions the
        // size span still applies but the hint keeps its current face.
        if (typeface != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // 设置文字字体
            ss.setSpan(new CustomTypeFaceSpan(typeface), 0, ss.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        // 更新文字
        textView.setHint(ss);
    }

    /**
     * 更新Icon
     *
     * @param imageView     ImageView
     * @param icon          图标
     */
    public static void customIcon(ImageView imageView, Drawable icon) {
        if (icon != null) {
            imageView.setImageDrawable(icon);
        }
    }


    /**
     * 更新ICon大小
     *
     * @param imageView  ImageView
     * @param customSize 尺寸大小
     */
    public static void customIconSize(ImageView imageView, int customSize) {
        if (customSize > 0) {
            // Sizes are capped at 60 dp: a value of 80 becomes 60 and is converted to pixels for
            // both width and height, giving a square icon; zero or negative leaves the layout
            // untouched.
            customSize = Math.min(customSize, 60);
            // 计算icon宽高
            int subWH = (int) UIUtil.dip2px(imageView.getContext(), customSize);
            // 更新布局参数
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            // The cast needs the ImageView to sit inside a LinearLayout; the params object is
            // changed in place without setLayoutParams, so the new size shows when the view is
            // next laid out.
            layoutParams.height = subWH;
            layoutParams.width = subWH;

        }
    }


    /**
     * 设置底部边距
     *
     * @param editText  视图
     * @param marginDp    距离底部的距离
     */
    public static void pull_margin_bottom(View editText, int marginDp) {
        // Needs layout params that extend MarginLayoutParams; the dp value is converted to pixels
        // and setLayoutParams is called so the new margin is applied.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) editText.getLayoutParams();
        params.bottomMargin = SizeUtils.dp2px(marginDp);
        editText.setLayoutParams(params);
    }


}
