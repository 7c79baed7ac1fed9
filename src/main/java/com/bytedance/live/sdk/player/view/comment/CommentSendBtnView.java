/*
 * Bottom comment bar: tapping its text opens the comment input dialog through the comment data
 * manager, and a second button starts image selection. Its rounded input box is styled from the
 * server's dynamic settings, once at init and again whenever a matching bindable property changes.
 * Zero or empty values fall back to defaults. While attached, it listens on the event bus so that
 * a saved draft is echoed as the bar's text. Both the bus subscription and the property callback
 * are added in onAttachedToWindow and removed in onDetachedFromWindow.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewSendCommentBtnBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.ServiceApi;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.BusHelper;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.SendImageCommentManager;
import com.bytedance.live.sdk.player.logic.UserManager;
import com.bytedance.live.sdk.player.logic.data.MessageWrapper;
import com.bytedance.live.sdk.player.model.CommentConfigModel;
import com.bytedance.live.sdk.player.model.DynamicCustomSettings;
import com.bytedance.live.sdk.util.ClickUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommentSendBtnView extends FrameLayout {

  CommentDataManager commentDataManager;
  EventBus eventBus;
  LanguageManager languageManager;
  ServiceApi serviceApi;
  UserManager userManager;
  CommentConfigModel commentConfigModel;
  SendImageCommentManager sendImageCommentManager;
  TvuViewSendCommentBtnBinding binding;

  private int mDefaultPromptColor;
  /**
   * Border width and color are kept in fields because updateBorderStroke needs both whenever
   * either one changes.
   */
  private int mBorderWidth;
  private int mBorderColor;

  /**
   * Observable source of the input box style; it is watched only while the view is attached.
   */
  private DynamicCustomSettings dynamicCustomSettings;

  TVULiveRoomServer server;

  Context context;

  public CommentSendBtnView(Context context) {
    this(context, null);
  }

  public CommentSendBtnView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    init();
  }

  private void init() {
    server = TVULiveRoomServer.Holder.getServer();
    serviceApi = server.getServiceApi();
    eventBus = server.getEventBus();
    languageManager = server.getLanguageManager();
    userManager = server.getUserManager();
    commentDataManager = server.getCommentDataManager();
    sendImageCommentManager = server.getSendImageCommentManager();
    commentConfigModel = commentDataManager.getCommentConfigModel();
    dynamicCustomSettings = server.getDynamicSettings();
    binding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.tvu_view_send_comment_btn, this, true);
    binding.setCustomSettings(CustomSettings.Holder.mSettings);
    binding.setCommentConfigModel(commentConfigModel);

    binding.bottomText.setOnClickListener(v -> {
      // Taps flagged by ClickUtil.isFastClick(1000) are dropped, so a quick double tap doesn't
      // open the input dialog twice.
      if (ClickUtil.isFastClick(1000)) {
        return;
      }
      handleClick();
    });
    binding.sendImageBtn.setOnClickListener(v -> {
      if (ClickUtil.isFastClick(1000)) {
        return;
      }
      sendImageCommentManager.startSelectImage();
    });
    // Captured before updateWithDynamicCustomSettings, because updatePromptColor falls back to
    // this color when the dynamic value is 0.
    mDefaultPromptColor = CustomSettings.Holder.mSettings.getCommentEditViewHintTextColor();
    updateWithDynamicCustomSettings();
  }

  /**
   * Routes each changed bindable property to its single updater; property ids not listed here are
   * ignored.
   */
  private final Observable.OnPropertyChangedCallback mOnPropertyChangedCallback = new Observable.OnPropertyChangedCallback() {
    @Override
    public void onPropertyChanged(Observable sender, int propertyId) {
      if (propertyId == BR.inputBoxBackgroundColor) {
        updateInputBoxBackgroundColor(dynamicCustomSettings.getInputBoxBackgroundColor());
      } else if (propertyId == BR.inputBoxCornerRadius) {
        updateInputBoxCornerRadius(dynamicCustomSettings.getInputBoxCornerRadius());
      } else if (propertyId == BR.inputBoxBorderWidth) {
        updateInputBoxBorderWidth(dynamicCustomSettings.getInputBoxBorderWidth());
      } else if (propertyId == BR.inputBoxBorderColor) {
        updateBorderColor(dynamicCustomSettings.getInputBoxBorderColor());
      } else if (propertyId == BR.inputBoxPromptColor) {
        updatePromptColor(dynamicCustomSettings.getInputBoxPromptColor());
      } else if (propertyId == BR.inputBoxPrompt) {
        updatePrompt(dynamicCustomSettings.getInputBoxPrompt());
      }
    }
  };

  private void updatePrompt(String input) {
    // A null or empty prompt leaves the current hint text unchanged.
    if (!TextUtils.isEmpty(input)) {
      commentConfigModel.setCommentHintText(input);
    }
  }

  private void updatePromptColor(int input) {
    // 0 means unset, so the hint color from CustomSettings is used instead.
    int color = input == 0 ? mDefaultPromptColor : input;
    binding.bottomText.setHintTextColor(color);
  }

  private void updateInputBoxBorderWidth(int input) {
    mBorderWidth = input;
    updateBorderStroke();
  }

  private void updateBorderColor(int input) {
    mBorderColor = input;
    updateBorderStroke();
  }

  private void updateBorderStroke() {
    // The stored width is treated as dp and converted to pixels by SizeUtils.dp2px before it is
    // applied together with the color.
    binding.roundBgFrameLayout.setBorderColor(SizeUtils.dp2px(mBorderWidth), mBorderColor);
  }

  private void updateInputBoxCornerRadius(int value) {
    // 0 means unset and maps to a 19 dp radius; any other value is used as dp, e.g. 8 gives
    // dp2px(8).
    int radius = value == 0 ? 19 : value;
    binding.roundBgFrameLayout.setRadius(SizeUtils.dp2px(radius));
  }

  private void updateInputBoxBackgroundColor(int value) {
    // 0 means unset and maps to the tvu_black_20 resource color.
    int color = value == 0 ? context.getResources().getColor(R.color.tvu_black_20) : value;
    binding.roundBgFrameLayout.setBackGroundColor(color);
  }

  /**
   * Applies every input box setting at once, so the view matches the current settings before any
   * change callback arrives.
   */
  private void updateWithDynamicCustomSettings() {
    updateInputBoxBackgroundColor(dynamicCustomSettings.getInputBoxBackgroundColor());
    updateInputBoxCornerRadius(dynamicCustomSettings.getInputBoxCornerRadius());
    updateInputBoxBorderWidth(dynamicCustomSettings.getInputBoxBorderWidth());
    updateBorderColor(dynamicCustomSettings.getInputBoxBorderColor());
    updatePromptColor(dynamicCustomSettings.getInputBoxPromptColor());
    updatePrompt(dynamicCustomSettings.getInputBoxPrompt());
  }

  private void handleClick() {
    commentDataManager.handleShowInputCommentDialog();
  }

  @Subscribe
  public void onEvent(MessageWrapper wrapper) {
    // Only UPDATE_DRAFT_COMMENTS is handled; its payload must be a String, and that draft becomes
    // the bar's text.
    if (wrapper.mCode == MessageWrapper.Code.UPDATE_DRAFT_COMMENTS) {
      binding.bottomText.setText((String) wrapper.mData);
    }
  }


  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Registering here and unregistering on detach means a detached bar receives neither draft
    // events nor style changes.
    BusHelper.register(eventBus, CommentSendBtnView.this);
    dynamicCustomSettings.addOnPropertyChangedCallback(mOnPropertyChangedCallback);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    BusHelper.unRegister(eventBus, CommentSendBtnView.this);
    dynamicCustomSettings.removeOnPropertyChangedCallback(mOnPropertyChangedCallback);
  }
}
