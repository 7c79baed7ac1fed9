/*
 * Data-binding adapters that turn model values into view state for the live player UI: visibility,
 * enabled state, images, texts, colours, paddings and layout params. Generated binding code calls
 * each static method whenever one of its bound attribute values changes. Most methods set the view
 * from their current arguments alone. The exception is the fusion player container, which keeps
 * its pre-fullscreen margins and paddings in the view tag between calls. Many methods read
 * overrides from CustomSettings.Holder.mSettings, using a custom icon, text or colour when one is
 * set and a bundled resource or bound default otherwise, and pass texts through LanguageManager
 * for localization.
 */
package com.bytedance.live.sdk.player.adapter;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.BindingAdapter;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;
import com.bytedance.live.sdk.player.model.SettingSpeedModel;
import com.bytedance.live.sdk.player.view.CountDownBookView;
import com.bytedance.live.sdk.player.view.CountDownTextView;
import com.bytedance.live.sdk.player.view.RoundTextView;
import com.bytedance.live.sdk.player.view.TVUAspectRatioCardView;
import com.bytedance.live.sdk.player.view.Watermark;
import com.bytedance.live.sdk.util.UIUtil;

import java.util.Locale;

public class LivePlayerBindingAdapter {


  @BindingAdapter(value = "visible")
  public static void viewVisible(View view, Boolean visible) {
    // The Boolean is unboxed, so a null value throws; false maps to GONE, which also gives up the
    // view's layout space, not INVISIBLE.
    view.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter(value = "setEnable")
  public static void viewEnable(View view, Boolean enable) {
    view.setEnabled(enable);
  }

  @BindingAdapter(value = "customTextSize")
  public static void customTextSize(TextView view, float size) {
    // The single-argument setTextSize takes the value in scaled pixels (sp).
    view.setTextSize(size);
  }

  @BindingAdapter("app:watermark")
  public static void watermarkText(View view, String url) {
    // A null or empty URL removes any earlier watermark; otherwise a new Watermark drawable
    // replaces the background on every bind.
    if (StringUtils.isEmpty(url)) {
      view.setBackground(null);
    } else {
      Watermark watermark = new Watermark.Builder(url).build();
      view.setBackground(watermark.generateDrawable());
    }
  }

  @BindingAdapter("app:src_url")
  public static void setImageUrl(ImageView view, String imageUrl) {
    if (TextUtils.isEmpty(imageUrl)) {
      view.setVisibility(View.GONE);
    }else {
      // A view that is not currently visible first gets a transparent placeholder, so the image it
      // held before is not shown while the new one loads; this method never sets VISIBLE itself.
      if (view.getVisibility() != View.VISIBLE) {
        view.setImageResource(R.color.tvu_full_trans);
      }
      UIUtil.loadImage(view, imageUrl);
    }
  }

  @BindingAdapter("app:src_uri")
  public static void setImageUri(ImageView view, String imageUri) {
    UIUtil.loadImage(view, imageUri);
  }


  @BindingAdapter(value = "src_url")
  public static void setVisibilityImageUrl(ImageView view, String imageUrl) {
    // Unlike the app:src_url variant, this one also makes the view visible after starting the
    // load.
    if (TextUtils.isEmpty(imageUrl)) {
      view.setVisibility(View.GONE);
    }else {
      UIUtil.loadImage(view, imageUrl);
      view.setVisibility(View.VISIBLE);
    }
  }

  @BindingAdapter(value = "video_play")
  public static void setVideoPlayingIcon(ImageView view, boolean isPlaying) {
    // true shows the start icon and false the pause icon; a custom drawable from settings takes
    // priority over the bundled mipmap.
    if (isPlaying) {
      if (CustomSettings.Holder.mSettings.getPlayerStartIcon() != null) {
        view.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerStartIcon());
      }else {
        view.setImageResource(R.mipmap.tvu_contiune_play_icon);
      }
    }else {
      if (CustomSettings.Holder.mSettings.getPlayerPauseIcon() != null) {
        view.setImageDrawable(CustomSettings.Holder.mSettings.getPlayerPauseIcon());
      }else {
        view.setImageResource(R.mipmap.tvu_play_video_icon);
      }
    }
  }

  @BindingAdapter(value = "is_full_screen")
  public static void setFullScreenIcon(ImageView view, boolean isLand) {
    // In landscape the button shows the small-screen icon, otherwise the full-screen icon; custom
    // icons from settings take priority.
    if (isLand) {
      if (CustomSettings.Holder.mSettings.getSmallScreenIcon() != null) {
        view.setImageDrawable(CustomSettings.Holder.mSettings.getSmallScreenIcon());
      }else {
        view.setImageResource(R.mipmap.tvu_small_screen_btn);
      }
    }else {
      if (CustomSettings.Holder.mSettings.getFullScreenIcon() != null) {
        view.setImageDrawable(CustomSettings.Holder.mSettings.getFullScreenIcon());
      }else {
        view.setImageResource(R.mipmap.tvu_full_screen_btn);
      }
    }
  }

  @BindingAdapter(value = {"selected_btn", "speed_num"})
  public static void setSpeedSelected(RoundTextView view, SettingSpeedModel selectedModel, int selectedNum) {
    // Each speed button carries its speed number as a String tag and is highlighted when that tag
    // parses to selectedNum, e.g. tag "2" with selectedNum 2; a missing or non-numeric tag throws.
    boolean isSelected = selectedNum == Integer.valueOf((String) view.getTag());
    // Landscape and portrait each use their own text and background colours for the selected and
    // unselected states.
    if (selectedModel.isLandScape()) {
      if (isSelected) {
        view.setTextColor(Color.parseColor("#94C2FF"));
        view.setBackGroundColor(Color.parseColor("#4D4086FF"));
      } else {
        view.setTextColor(Color.parseColor("#FFFFFF"));
        view.setBackGroundColor(Color.parseColor("#29FFFFFF"));
      }
    }else {
      if (isSelected) {
        view.setTextColor(Color.parseColor("#3370FF"));
        view.setBackGroundColor(Color.parseColor("#334086FF"));
      } else {
        view.setTextColor(Color.parseColor("#757577"));
        view.setBackGroundColor(Color.parseColor("#2C2D30"));
      }
    }
  }

  @BindingAdapter(value = {"room_notice", "play_status", "first_show_loading", "is_reservation"})
  public static void previewPromptVisibility(TextView view, String notice,
      FusionPlayerModel.PlayStatus status, boolean firstShowLoading, boolean isReservation) {
    // Shown only with no notice, status FORE_SHOW, first-show loading set and no reservation;
    // countDownText uses the same condition.
    view.setVisibility(TextUtils.isEmpty(notice) && status == FusionPlayerModel.PlayStatus.FORE_SHOW
        && firstShowLoading && !isReservation ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter(value = {"room_notice", "play_status"})
  public static void videoSettingVisibility(TextView view, String notice, FusionPlayerModel.PlayStatus status) {
    // Needs a non-empty notice in FORE_SHOW or PLAYBACK, so it is never visible together with the
    // preview prompt above.
    view.setVisibility(!TextUtils.isEmpty(notice)
        && (status == FusionPlayerModel.PlayStatus.FORE_SHOW
        || status == FusionPlayerModel.PlayStatus.PLAYBACK)
        ? View.VISIBLE : View.GONE);
  }

  @BindingAdapter(value = {"room_notice", "play_status", "first_show_loading", "is_reservation", "count_down_time", "count_down_text"})
  public static void countDownText(CountDownTextView view, String notice, FusionPlayerModel.PlayStatus status,
      boolean firstShowLoading,
      boolean isReservation,
      long leftTime,
      String leftText) {
    boolean isShowCountDown = TextUtils.isEmpty(notice) && status == FusionPlayerModel.PlayStatus.FORE_SHOW
        && firstShowLoading && !isReservation;
    // Units and the reservation flag are pushed on every bind, even when the view ends up hidden.
    view.setUnits(leftText);
    view.setReservationEnable(isReservation);
    // The deadline is set only when shown, and the countdown is stopped on every bind that hides
    // the view.
    if (isShowCountDown) {
      view.setDeadLineTime(leftTime);
      view.setVisibility(View.VISIBLE);
    }else {
      view.stopCountTime();
      view.setVisibility(View.GONE);
    }
  }

  @BindingAdapter(value = {"room_notice", "play_status", "first_show_loading", "is_reservation", "count_down_time", "count_down_text"})
  public static void countDownBook(CountDownBookView view, String notice, FusionPlayerModel.PlayStatus status,
      boolean firstShowLoading,
      boolean isReservation,
      long leftTime,
      String leftText) {
    // Requires a reservation and ignores the notice, so with an empty notice, FORE_SHOW and
    // first-show loading, exactly one of countDownText and countDownBook is visible.
    boolean isShowCountDown = status == FusionPlayerModel.PlayStatus.FORE_SHOW
        && firstShowLoading && isReservation;
    view.setUnits(leftText);
    view.setReservationEnable(isReservation);
    if (isShowCountDown) {
      view.setDeadLineTime(leftTime);
      view.setVisibility(View.VISIBLE);
    }else {
      view.stopCountTime();
      view.setVisibility(View.GONE);
    }
  }


  @BindingAdapter(value = {"is_full_screen", "first_show_loading"})
  public static void centerPauseVisibility(ImageView view, boolean isFullScreen, boolean firstShowLoading) {
    // The centre pause icon appears only in full screen and only once first-show loading is
    // cleared.
    if (!isFullScreen || firstShowLoading) {
      view.setVisibility(View.GONE);
      return;
    }else {
      view.setVisibility(View.VISIBLE);
    }
  }

  @BindingAdapter(value = "status")
  public static void setStatus(TextView statusText, FusionPlayerModel.PlayStatus playStatus) {
    // Visibility is set before the null check, so a null status leaves the tag VISIBLE with its
    // text and background untouched.
    statusText.setVisibility(playStatus == FusionPlayerModel.PlayStatus.LIVE
        || playStatus == FusionPlayerModel.PlayStatus.PLAYBACK ? View.GONE : View.VISIBLE);

    Resources res = statusText.getContext().getResources();
    if (playStatus == null) {
      return;
    }
    // Only FORE_SHOW and END change the text; other non-live statuses keep the previous text but
    // still get this background.
    statusText.setBackground(ResourcesCompat.getDrawable(res, R.drawable.tvu_fore_show_tip_logo, null));
    switch (playStatus) {
      case FORE_SHOW:
        statusText.setText(res.getString(R.string.tvu_fore_show_tag));
        break;
      case END:
        statusText.setText(res.getString(R.string.tvu_end_tag));
        break;
    }
  }


  @BindingAdapter(value = {"end_text", "fore_show_text", "play_status"})
  public static void setStatus(TextView statusText, String endText, String foreShowText, FusionPlayerModel.PlayStatus playStatus) {
    // Unlike the single-argument overload, a null status returns before visibility changes,
    // leaving the view as it was.
    if (playStatus == null) {
      return;
    }
    statusText.setVisibility(playStatus == FusionPlayerModel.PlayStatus.LIVE
        || playStatus == FusionPlayerModel.PlayStatus.PLAYBACK ? View.GONE : View.VISIBLE);
    // Texts come from bindings instead of string resources; statuses other than FORE_SHOW and END
    // leave the text unchanged.
    switch (playStatus) {
      case FORE_SHOW:
        statusText.setText(foreShowText);
        break;
      case END:
        statusText.setText(endText);
        break;
    }
  }

  @BindingAdapter(value = "seek_bar_changed")
  public static void seekBarListener(SeekBar seekBar, SeekBar.OnSeekBarChangeListener listener) {
    seekBar.setOnSeekBarChangeListener(listener);
  }

  @BindingAdapter({"formatNum", "formatThreshold"})
  public static void formatNum(TextView textView, int peopleCount, String format) {
    // An empty format leaves the old text; the format acts as both suffix and switch: "k" divides
    // by 1000, any other value by 10000.
    if (TextUtils.isEmpty(format)) {
      return;
    }
    String languageWord = LanguageManager.getInstance().getI18nString("people_count");
    boolean isThousand = "k".equals(format);
    // Examples: 12345 with "k" gives 12.345, shown as "12.3k" plus the localized word; 12345 with
    // another format f gives 1.2345, shown as "1.2" + f + word; 1500 with "k" gives "1.5k"; 1500
    // with another format stays "1500" plus the word.
    if (peopleCount > 9999) {
      float countNum = peopleCount / (isThousand ? 1000f : 10000f);
      // Locale.CHINESE keeps the decimal separator a dot whatever the device locale; %.1f rounds
      // to one decimal place.
      textView.setText(String.format(Locale.CHINESE, "%.1f" + format + languageWord, countNum));
    } else if (peopleCount > 999 && isThousand){
      float countNum = peopleCount / 1000f;
      textView.setText(String.format(Locale.CHINESE, "%.1f" + format + languageWord, countNum));
    }else {
      textView.setText(peopleCount + languageWord);
    }
  }

  @BindingAdapter(value = "room_name")
  public static void roomName(TextView textView, String num) {
    if (num == null) {
      return;
    }
    // The name is cut with a trailing ellipsis to fit 240dp, measured with the view's own paint,
    // so its text size must already be set.
    textView.setText(TextUtils.ellipsize(num, textView.getPaint(), UIUtil.dip2px(textView.getContext(), 240), TextUtils.TruncateAt.END));
  }

  @BindingAdapter(value = "custom_color")
  public static void customColor(TextView textView, int color) {
    // Zero means no custom colour and keeps the current one, so the colour value 0 can never be
    // applied here.
    if (color != 0) {
      textView.setTextColor(color);
    }
  }

  @BindingAdapter(value = {"is_show_people_count", "is_hand_screen", "is_end", "is_first_loading"})
  public static void peopleCountVisible(View view, boolean enable, boolean isHandScreen, boolean isEnd, boolean firstShow) {
    // Hidden when disabled or during first-show loading, and also when isHandScreen and isEnd are
    // both true.
    if (!enable || firstShow) {
      view.setVisibility(View.GONE);
      return;
    }
    if (isHandScreen && isEnd) {
      view.setVisibility(View.GONE);
      return;
    }
    view.setVisibility(View.VISIBLE);
  }

  @BindingAdapter(value = {"is_show_people_count", "is_hand_screen", "is_end", "is_first_loading", "onlyHandVisible"})
  public static void peopleCountVisible(View view, boolean enable, boolean isHandScreen, boolean isEnd, boolean firstShow, boolean onlyHandVisible) {
    // onlyHandVisible forces GONE whatever the other flags are; otherwise the four-flag overload
    // decides.
    if (onlyHandVisible) {
        view.setVisibility(View.GONE);
        return;
    } else {
       peopleCountVisible(view, enable, isHandScreen, isEnd, firstShow);
       return;
    }
  }

  @BindingAdapter(value = {"pt_size", "pt_height", "corner_radius", "margin", "is_portrait"})
  public static void roomPromptSettings(TextView textView, int ptSize, int height, int cornerRadius, int margin, boolean isPortrait) {
    // Both background resources must be GradientDrawable shapes, or the cast below fails.
    int resId = isPortrait ? R.drawable.tvu_portrait_fore_show_tip_bg : R.drawable.tvu_fore_show_tip_bg;
    textView.setBackground(ResourcesCompat.getDrawable(textView.getContext().getResources(), resId, null));
    GradientDrawable drawable = (GradientDrawable) textView.getBackground();
    // Every size argument is in dp and converted to pixels; a value of 0 skips that adjustment.
    if (cornerRadius != 0 && drawable != null) {
      drawable.setCornerRadius(UIUtil.dip2px(textView.getContext(), cornerRadius));
    }
    if (margin != 0) {
      // The TextView must sit in a FrameLayout for this cast; the prompt is centred, with the
      // margin applied at the top.
      FrameLayout.LayoutParams linearLayoutParams = (FrameLayout.LayoutParams) textView.getLayoutParams();
      linearLayoutParams.gravity = Gravity.CENTER;
      linearLayoutParams.topMargin = (int) UIUtil.dip2px(textView.getContext(), margin);
      textView.setLayoutParams(linearLayoutParams);
    }
    // height sets equal top and bottom padding and ptSize equal left and right padding; each keeps
    // the other axis, so their order does not matter.
    if (height != 0) {
      int ptHeight = (int) UIUtil.dip2px(textView.getContext(), height);
      textView.setPadding(textView.getPaddingLeft(), ptHeight, textView.getPaddingRight(), ptHeight);
    }
    if (ptSize != 0) {
      int ptSizeValue = (int) UIUtil.dip2px(textView.getContext(), ptSize);
      textView.setPadding(ptSizeValue, textView.getPaddingTop(), ptSizeValue, textView.getPaddingBottom());
    }
  }

  @BindingAdapter(value = {"theme_color"})
  public static void playerThemeColor(SeekBar seekBar, int color) {
    // Assumes the thumb is a LayerDrawable with an outline layer, and the progress drawable is a
    // LayerDrawable whose layer 1 is a ClipDrawable wrapping a GradientDrawable.
    GradientDrawable drawable = (GradientDrawable) ((LayerDrawable) seekBar.getThumb()).findDrawableByLayerId(R.id.outline);
    if (color != 0) {
      if (drawable != null) {
        // Subtracting 0x80000000 lowers the alpha byte by 0x80, e.g. opaque 0xFF3370FF becomes
        // 0x7F3370FF, so the outline is about half as opaque as the progress colour.
        drawable.setColor(color - 0x80000000);
      }
      ClipDrawable clipDrawable = (ClipDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1);
      GradientDrawable progressDrawable = (GradientDrawable) clipDrawable.getDrawable();
      progressDrawable.setColor(color);
    } else {
      // Zero means no theme colour; the outline and progress both get the fixed default, here with
      // the outline fully opaque.
      if (drawable != null) {
        drawable.setColor(0xff3370FF);
      }
      ClipDrawable clipDrawable = (ClipDrawable) ((LayerDrawable) seekBar.getProgressDrawable()).getDrawable(1);
      GradientDrawable progressDrawable = (GradientDrawable) clipDrawable.getDrawable();
      progressDrawable.setColor(0xff3370FF);
    }
  }

  @BindingAdapter(value = {"reset_player_status", "play_status", "first_show_loading"})
  public static void liveRefreshPosition(ImageView refreshView, boolean resetStatus,
      FusionPlayerModel.PlayStatus playStatus, boolean firstShowLoading) {
    // Visible only for LIVE when resetStatus equals firstShowLoading, that is when both are true
    // or both are false.
    refreshView.setVisibility(playStatus == FusionPlayerModel.PlayStatus.LIVE
        && resetStatus == firstShowLoading ? View.VISIBLE : View.GONE);
  }


  @BindingAdapter(value = {"play_status", "reset_player_status", "first_show_loading"})
  public static void SimpleBarLiveRefresh(View refreshLayout, FusionPlayerModel.PlayStatus playStatus, boolean resetStatus, boolean firstShowLoading) {
    // The whole bar shows for LIVE, while its refresh icon follows the liveRefreshPosition rule;
    // the layout must contain a refresh_icon child.
    boolean isLiveModel = playStatus == FusionPlayerModel.PlayStatus.LIVE;
    refreshLayout.setVisibility(isLiveModel ? View.VISIBLE : View.GONE);
    boolean showRefresh = isLiveModel && resetStatus == firstShowLoading;
    View refresh = refreshLayout.findViewById(R.id.refresh_icon);
    refresh.setVisibility(showRefresh ? View.VISIBLE: View.GONE);
  }

  @BindingAdapter(value = {"announcement_enable"})
  public static void announcementEnable(TextView textView, boolean announcementEnable) {
    textView.setVisibility(announcementEnable ? View.VISIBLE : View.GONE);
    if (announcementEnable) {
      // A TextView marquee scrolls only while the view is selected or focused, so selecting it
      // lets the announcement scroll without focus.
      textView.setSelected(true);
    }
  }

  @BindingAdapter(value = {"loading_icon"})
  public static void customLoadingIcon(ImageView view, Drawable drawable) {
    // A null drawable keeps whatever image the layout already set.
    if (drawable != null) {
      view.setImageDrawable(drawable);
    }
  }

  @BindingAdapter(value ={"replay_text", "custom_text", "screen_size"})
  public static void replayTipText(TextView textView, String defaultText, String customText, int configuration) {
    // A custom text takes priority over the default and is localized; with neither set the text
    // stays unchanged.
    String text = customText != null ? customText : defaultText;
    if (text != null) {
      textView.setText(LanguageManager.getLanguageString(text));
    }
  }

  @BindingAdapter(value ={"show_net_work_error", "error_text", "non_wifi_text", "screen_size", "error_color", "non_wifi_color"})
  public static void netWorkChangeText(TextView textView, boolean showNetWorkError,
      String defaultErrorText, String defaultNonWifiText, int configuration, int errorColor, int nonWifiColor) {
    // The error branch takes priority. With no error and the non-Wi-Fi toast disabled, text and
    // colour stay unchanged. In both branches a text from settings overrides the bound default,
    // and a colour of 0 falls back to white.
    if (showNetWorkError) {
      defaultErrorText = CustomSettings.Holder.mSettings.getNetErrorText() != null
          ? CustomSettings.Holder.mSettings.getNetErrorText() : defaultErrorText;
      String errorText = LanguageManager.getLanguageString(defaultErrorText);
      int textColor = errorColor == 0 ? Color.WHITE : errorColor;
      textView.setTextColor(textColor);
      textView.setText(errorText);
    }else if (CustomSettings.Holder.mSettings.isShowNonWiFiToast()) {
      defaultNonWifiText = CustomSettings.Holder.mSettings.getNonWIFIText() != null
          ? CustomSettings.Holder.mSettings.getNonWIFIText() : defaultNonWifiText;
      if (defaultNonWifiText != null) {
        defaultNonWifiText = LanguageManager.getLanguageString(defaultNonWifiText);
      }
      int textColor = nonWifiColor == 0 ? Color.WHITE : nonWifiColor;
      textView.setTextColor(textColor);
      textView.setText(defaultNonWifiText);
    }
  }

  @BindingAdapter(value = {"network_button", "screen_size"})
  public static void netWorkChangeBtn(TextView textView, String defaultBtnText, int configuration) {
    // Unlike the texts above, which check only for null, an empty custom button text also falls
    // back to the bound default before localization.
    String defaultText = TextUtils.isEmpty(CustomSettings.Holder.mSettings.getNetErrorBtn())
        ? defaultBtnText : CustomSettings.Holder.mSettings.getNetErrorBtn();
    String btnText = LanguageManager.getLanguageString(defaultText);
    textView.setText(btnText);
  }

  @BindingAdapter(value = {"fusion_full_screen"})
  public static void fusionPlayerFullScreen(FrameLayout view, boolean isFullScreen) {
    // The params must support margins, and the container must hold a live_player_card_view.
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
    TVUAspectRatioCardView cardView = view.findViewById(R.id.live_player_card_view);
    if (isFullScreen) {
      // Margins and paddings are captured in the tag only on the first switch to full screen and
      // never cleared, so every later exit restores that first snapshot.
      if (view.getTag() == null) {
        view.setTag(new Pair<>(new int[]{params.leftMargin, params.topMargin, params.rightMargin,
            params.bottomMargin}, new int[]{view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom()}));
      }
      cardView.setResizeMode(TVUAspectRatioCardView.RESIZE_MODE_FILL);
      // Only the left and right margins are zeroed; top and bottom margins are kept while the
      // height fills the parent.
      params.rightMargin = 0;
      params.leftMargin = 0;
      params.height = ViewGroup.LayoutParams.MATCH_PARENT;
      view.setPadding(0,0,0,0);
    } else {
      // Without a snapshot, margins and paddings stay as they are and only the height and resize
      // mode change.
      if (view.getTag() != null) {
        Pair<int[], int[]> pair = (Pair<int[], int[]>) view.getTag();
        int[] margins = pair.first;
        int[] paddings = pair.second;
        params.leftMargin = margins[0];
        params.topMargin = margins[1];
        params.rightMargin = margins[2];
        params.bottomMargin = margins[3];
        view.setPadding(paddings[0], paddings[1], paddings[2], paddings[3]);
      }

      params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
      cardView.setResizeMode(TVUAspectRatioCardView.RESIZE_MODE_FIXED_WIDTH);

    }
    // Reassigning the edited params triggers a new layout pass.
    view.setLayoutParams(params);
  }

  @BindingAdapter(value = {"is_vertical_video"})
  public static void exitIconPosition(View view, boolean isVertical) {
    // Only the vertical case changes anything, and false does not undo an earlier change: the exit
    // button moves to the end edge with a 12dp end margin, and the share button's end margin
    // becomes 46dp.
    if (isVertical) {
      ImageView exitBtn = view.findViewById(R.id.exit_btn);
      FrameLayout.LayoutParams exitBtnParam = (FrameLayout.LayoutParams) exitBtn.getLayoutParams();
      exitBtnParam.gravity = Gravity.END;
      exitBtnParam.setMarginStart(0);
      exitBtnParam.setMarginEnd((int) UIUtil.dip2px(view.getContext(), 12));

      ImageView shareBtn = view.findViewById(R.id.share_btn);
      FrameLayout.LayoutParams share = (FrameLayout.LayoutParams) shareBtn.getLayoutParams();
      share.setMarginEnd((int) UIUtil.dip2px(view.getContext(), 46));
      shareBtn.requestLayout();
    }
  }

}
