/*
 * Supplies static data binding adapters that apply the portrait live room's state to views: speed
 * option and language highlighting, play/pause and custom icons, image loading by URL, seek bar
 * tint, heat counts, localized text, avatar sizing and background colors. The data binding
 * framework calls each adapter with the bound view and the attribute value, and several adapters
 * read theme colors or icons from the global CustomSettings holder. A zero color or null drawable
 * generally means "not customized", so the adapter either keeps the view as it is or falls back to
 * a bundled resource.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.emoji.EmojiManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.view.FusionPlayerSeekBar;
import com.bytedance.live.sdk.util.PatternUtil;
import com.bytedance.live.sdk.util.UIUtil;

/**
 * 数据绑定
 */
public class PortraitLiveRoomBindingAdapter {

    @BindingAdapter("portraitSpeedSelected")
    public static void portraitSpeedSelected(TextView textView, boolean selected) {
        // When selected, the tinted option background is loaded and recolored from the theme
        // color; when no theme color is set (zero), fixed default fill and text colors are used
        // instead.
        if (selected) {
            // 说明选中了，背景颜色应该是带透明背景的，字体颜色应该是纯色
            int color = CustomSettings.Holder.mSettings.getPlayerThemeColor();
            GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(
                    textView.getContext(), R.drawable.tvu_speed_selected_option_bg
            );
            // Subtracting 0x85000000 lowers only the alpha byte of the theme color, so the
            // background is a translucent version of the text color; for example 0xFF337DFF
            // becomes 0x7A337DFF.
            if (color != 0) {
                // 背景颜色
                gd.setColor(color - 0x85000000);
                // 字体颜色
                textView.setTextColor(color);
            }
            else {
                gd.setColor(0x15337DFF);
                textView.setTextColor(0xFF337DFF);
            }
            textView.setBackground(gd);
        }
        else  {
            // 没有选中
            GradientDrawable gd = (GradientDrawable) ContextCompat.getDrawable(
                    textView.getContext(), R.drawable.tvu_speed_option_bg
            );
            // Unselected options get black text on the plain option background, which undoes any
            // theme color applied while the view was selected, since views can be rebound.
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setBackground(gd);
        }
    }

    @BindingAdapter("portraitSeekBarListener")
    public static void portraitSeekBarListener(FusionPlayerSeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
        seekBar.setOnSeekBarChangeListener(listener);
    }

    @BindingAdapter("playerStatus")
    public static void playerStatus(ImageView imageView, boolean status) {
        Context context = imageView.getContext();
        // True shows the custom start icon when one is configured, otherwise the bundled pause
        // image; false shows the custom pause icon, otherwise the bundled play image.
        if (status) {
            if (CustomSettings.Holder.mSettings.getPlayerStartIcon() != null) {
                imageView.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerStartIcon());
            }
            else {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.mipmap.tvu_portrait_pause)
                );
            }
        }
        else {
            if (CustomSettings.Holder.mSettings.getPlayerPauseIcon() != null) {
                imageView.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerPauseIcon());
            }
            else {
                imageView.setImageDrawable(
                        ContextCompat.getDrawable(context, R.mipmap.tvu_portrait_play)
                );
            }
        }
    }

    @BindingAdapter("portraitImageUrl")
    public static void portraitImageUrl(ImageView imageView, String url) {
        // A null or empty URL hides the image rather than leaving a stale picture; any non-empty
        // URL is handed to UIUtil.loadImage and the view is made visible again.
        if (url == null || TextUtils.isEmpty(url)) {
            imageView.setVisibility(View.GONE);
            return;
        }
        UIUtil.loadImage(imageView, url);
        imageView.setVisibility(View.VISIBLE);
    }

    @BindingAdapter("portraitImageDrawable")
    public static void portraitImageDrawable(ImageView imageView, Drawable drawable) {
        // A null drawable keeps whatever image the view already has.
        if (drawable == null) {
            return;
        }
        imageView.setImageDrawable(drawable);
    }

    @BindingAdapter("progressBarColor")
    public static void progressBarColor(SeekBar progressBar, int color) {
        // Zero means no color was supplied, so a fixed default tint is used.
        if (color == 0)
            color = 0xFF2C6EFC;
        // The progress drawable must be a LayerDrawable whose layer 1 is a ClipDrawable wrapping a
        // GradientDrawable; only that layer is recolored and the other layers are left untouched.
        LayerDrawable sd = (LayerDrawable) progressBar.getProgressDrawable();
        ClipDrawable clipDrawable = (ClipDrawable) sd.getDrawable(1);
        GradientDrawable gradientDrawable = (GradientDrawable) clipDrawable.getDrawable();
        gradientDrawable.setColor(color);
    }

    @BindingAdapter("controlBarTimeColor")
    public static void controlBarTimeColor(TextView textView, int color) {
        // Zero leaves the layout's own text color in place.
        if (color != 0) {
            textView.setTextColor(color);
        }
    }

    @BindingAdapter({"liveRoomHeat", "unit"})
    public static void liveRoomHeat(TextView textView, int heat, String unit) {
        // Without a unit nothing is written, so the view keeps its previous text.
        if (TextUtils.isEmpty(unit))
            return;
        // Counts above 10000 are scaled and shown with one decimal: unit "k" divides by 1000 and
        // any other unit by 10000. For example, 25000 gives "25.0k" with "k", or "2.5" followed by
        // the unit otherwise; 10000 and below are shown as plain integers.
        if (heat > 10000) {
            int base = "k".equals(unit) ? 1000 : 10000;
            float fheat = (float) heat / (float) base;
            textView.setText(String.format("%.1f" + unit, fheat));
        }
        else {
            textView.setText(String.valueOf(heat));
        }
    }

    @BindingAdapter("customHeatIcon")
    public static void customHeatIcon(ImageView imageView, Drawable drawable) {
        // A supplied drawable replaces the icon; null restores the bundled default, so a rebound
        // view does not keep an earlier custom icon.
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        else {
            imageView.setImageDrawable(
                    ContextCompat.getDrawable(imageView.getContext(), R.drawable.tvu_people_count_icon)
            );
        }
    }

    @BindingAdapter("customExitIcon")
    public static void customExitIcon(ImageView imageView, Drawable drawable) {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        }
        else {
            imageView.setImageDrawable(
                    ContextCompat.getDrawable(imageView.getContext(), R.mipmap.tvu_portrait_exit_btn)
            );
        }
    }

    @BindingAdapter({"customTextWithLanguage", "default", "languageTextColor"})
    public static void customTextWithLanguage(TextView textView, String languageKey, String defaultString, int textColor) {
        Log.d("TAG", "customTextWithLanguage: " + languageKey);
        // A null or blank key shows the default string; any other key is resolved through
        // LanguageManager.
        if (languageKey == null || languageKey.trim().equals("")) {
            textView.setText(defaultString);
            return;
        }

        textView.setText(LanguageManager.getLanguageString(languageKey));
    }

    @BindingAdapter({"customAccountSize"})
    public static void customAccountSize(CardView cardView, int dp) {
        // Non-positive sizes leave the card untouched. Otherwise the dp size is converted to
        // pixels and the radius is set to half of it, which makes both the outer card and its
        // inner account_child_cv card circular; for example, 40dp at density 2 gives an 80px
        // diameter and a 40px radius. The card must contain a CardView with that id.
        if (dp > 0) {
            int diameter = (int) UIUtil.dip2px(cardView.getContext(), dp);
            float radius = (float) diameter / 2;
            cardView.setRadius(radius);
            CardView interior = (CardView) cardView.findViewById(R.id.account_child_cv);
            interior.setRadius(radius);
            ViewGroup.LayoutParams childLayoutParam = interior.getLayoutParams();
            childLayoutParam.width = diameter;
            childLayoutParam.height = diameter;
            interior.setLayoutParams(childLayoutParam);
        }
    }

    @BindingAdapter({"customBgColor"})
    public static void customBgColor(View view, int color) {
        // Zero means no custom color, so the existing background stays.
        if (color == 0)
            return;

        // A CardView's color goes through setCardBackgroundColor, so the card keeps its own
        // rounded background instead of having it replaced by a flat color.
        if (view instanceof CardView) {
            CardView cardView = (CardView) view;
            cardView.setCardBackgroundColor(color);
        }
        else {
            view.setBackgroundColor(color);
        }
    }

    @BindingAdapter({"languageSelected"})
    public static void languageSelected(TextView txtView, boolean selected) {
        // Selected and unselected languages differ only in text color.
        txtView.setTextColor(selected ? 0xFF337DFF : 0xFF1D2129);
    }

    @BindingAdapter({"lang_speedText"})
    public static void speedText(TextView textView, String speed) {
        // Null or empty input leaves the text unchanged; "speed" in any casing is normalized to
        // "Speed", and other values are shown as given.
        if (speed == null || TextUtils.isEmpty(speed))
            return;
        if (speed.toLowerCase().equals("speed")) {
            speed = "Speed";
        }
        textView.setText(speed);
    }

    @BindingAdapter({"imageTextItemContent"})
    public static void imageTextItemContent(TextView textView, String content) {
        // Emoji codes are turned into spans first, then URL matching runs on that same spannable
        // before it is set; empty content leaves the previous text in place.
        if (!TextUtils.isEmpty(content)) {
            SpannableString spannableString = EmojiManager.getInstance().parseEmoJi(textView, content);
            PatternUtil.urlMatch(spannableString, textView);
            textView.setText(spannableString);
        }
    }

    @BindingAdapter({"imageTextBackGroundColor"})
    public static void imageTextBackGroundColor(View view, int color) {
        // The background must be a LayerDrawable; the color is drawn over it with SRC_OVER, and
        // zero leaves it as it is.
        if (color != 0) {
            LayerDrawable background = (LayerDrawable) view.getBackground();
            background.setColorFilter(color, PorterDuff.Mode.SRC_OVER);
        }
    }

}
