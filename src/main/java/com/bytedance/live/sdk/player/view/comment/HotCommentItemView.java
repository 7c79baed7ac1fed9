/*
 * Row view for one ranked hot comment, built on CommentItemView. initView inflates its own layout
 * and hands the shared content, image and upload-status views to the base class fields, so
 * inherited logic drives them. setHotCommentModel stores the model both as the base comment model
 * and as the hot model, then refreshes everything. On top of the base refresh, it draws the rank
 * badge, the formatted like count and the theme-dependent colors. It redraws those parts when the
 * UI config's font color or theme changes.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuSingleHotCommentBinding;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;

import java.util.Locale;

public class HotCommentItemView extends CommentItemView {


  SingleHotCommentModel hotCommentModel;

  TextView rankTagTV;
  TextView likeNumTV;
  TvuSingleHotCommentBinding binding;

  public HotCommentItemView(Context context) {
    this(context, null);
  }

  public HotCommentItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void initView() {
    View view = LayoutInflater.from(context)
        .inflate(R.layout.tvu_single_hot_comment, this, false);
    // The layout is inflated unattached, then added below with full width and wrapped height.
    binding = DataBindingUtil.bind(view);
    binding.setCommentConfig(commentConfigModel);
    contentTV = binding.content;
    rankTagTV = binding.rankTagTv;
    likeNumTV = binding.likeNumTv;
    contentImageLayout = binding.contentImageLayout;
    contentIV = binding.contentImageview;
    uploadStatusIV = binding.uploadingStatusIcon;
    addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    setImageCLickListener();
  }

  public void setHotCommentModel(SingleHotCommentModel model) {
    // Calls made before initView has bound the layout, or with a null model, are ignored.
    if (binding == null || model == null) {
      return;
    }
    commentModel = model;
    hotCommentModel = model;
    binding.setCommentModel(hotCommentModel);
    updateAllViews();
  }

  @Override
  public void updateAllViews() {
    super.updateAllViews();
    // The base refresh runs first; the hot-specific parts are skipped until a hot model has been
    // set.
    if (hotCommentModel == null) {
      return;
    }
    updateRankTagTV();
    updateLikeNumTV();
    updateStyle();
  }

  @Override
  protected void onUIConfigChanged(int propertyId) {
    super.onUIConfigChanged(propertyId);
    if (propertyId == BR.commonFontColor) {
      updateRankTagTV();
      updateLikeNumTV();
    }
    if (propertyId == BR.isLightTheme) {
      updateStyle();
    }
  }

  public void updateStyle() {
    if (uiConfigManager.getUiConfigModel().isLightTheme()) {
      likeNumTV.setTextColor(Color.parseColor("#737A87"));
    } else {
      likeNumTV.setTextColor(Color.parseColor("#BFFFFFFF"));
    }
    updateThumbedImage(binding.imageThumbed);
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (binding == null) {
      return;
    }
    // The binding gets the model back on attach and drops it on detach, so a detached row holds no
    // bound data.
    binding.setCommentModel(hotCommentModel);
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (binding == null) {
      return;
    }
    binding.setCommentModel(null);
  }

  private void updateRankTagTV() {
    if (hotCommentModel == null) {
      return;
    }
    // Ranks 1 to 3 get a filled badge in a color of their own with white text; any other rank has
    // no badge and uses the common font color, e.g. rank 4 shows a plain "4".
    int rank = hotCommentModel.getRank();
    GradientDrawable gradientDrawable = (GradientDrawable) ResourcesCompat
        .getDrawable(context.getResources(), R.drawable.tvu_comment_rank_background, null).mutate();
    rankTagTV.setTextColor(Color.WHITE);
    switch (rank) {
      case 1:
        gradientDrawable.setColor(0xFFD7AF48);
        rankTagTV.setBackground(gradientDrawable);
        break;
      case 2:
        gradientDrawable.setColor(0xFF98B0C0);
        rankTagTV.setBackground(gradientDrawable);
        break;
      case 3:
        gradientDrawable.setColor(0xFF9E877B);
        rankTagTV.setBackground(gradientDrawable);
        break;
      default:
        rankTagTV.setBackground(null);
        rankTagTV.setTextColor(uiConfigModel.getCommonFontColor());
        break;
    }
    rankTagTV.setText(String.valueOf(rank));
  }

  private void updateLikeNumTV() {
    if (hotCommentModel == null) {
      return;
    }
    // The unit suffix is the language property "w". Only when it is exactly "k" does counting go
    // in thousands; otherwise counts above 9999 are divided by 10000.
    String unitName = languageManager.getCurProperties().getProperty("w");
    int likeNum = hotCommentModel.getLikeNum();
    boolean isK = "k".equals(unitName);
    // Examples: 12345 gives "1.2" plus the unit when dividing by 10000, or "12.3k" with k; 1500
    // gives "1.5k" with k but "1500" otherwise; 999 and below are always shown as the plain
    // number.
    if (likeNum > 9999) {
      float k = (float) likeNum / (isK ? 1000 : 10000);
      // A fixed locale keeps the decimal separator as a dot whatever the device's locale is.
      likeNumTV.setText(String.format(Locale.CHINESE, "%.1f" + unitName, k));
    } else if (likeNum > 999 && isK) {
      likeNumTV.setText(String.format(Locale.CHINESE, "%.1f" + unitName, likeNum / 1000f));
    } else {
      likeNumTV.setText(String.valueOf(likeNum));
    }
  }

}
