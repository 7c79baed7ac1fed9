/*
 * Menu page listing hot comments. It owns a RecyclerView with a HotCommentListAdapter and
 * refreshes it whenever the comment data observer reports new hot comments, toggling an
 * empty-state layout when the list is empty. The listener is added in init, re-added on attach
 * after a removal, and removed on detach. On attach, the list is also refreshed from the manager,
 * and the empty-state text follows language changes.
 */
package com.bytedance.live.sdk.player.view.comment;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuCommentHotCommentBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.adapter.HotCommentListAdapter;
import com.bytedance.live.sdk.player.adapter.RecyclerViewLayoutManager;
import com.bytedance.live.sdk.player.listener.CommentDataListener;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleHotCommentModel;
import com.bytedance.live.sdk.player.view.menu.BaseMenuPageView;

import java.util.List;
import java.util.Properties;

public class HotCommentListView extends BaseMenuPageView {

  TvuCommentHotCommentBinding hotCommentBinding;
  HotCommentListAdapter hotCommentListAdapter;
  CommentDataManager commentDataManager;

  public HotCommentListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public HotCommentListView(Context context) {
    this(context, null);
  }

  private void init() {
    commentDataManager = server.getCommentDataManager();
    commentDataManager.getCommentDataObserver().addListener(commentDataListener);
    hotCommentListAdapter = new HotCommentListAdapter(server);
    hotCommentBinding = DataBindingUtil
        .inflate(LayoutInflater.from(context), R.layout.tvu_comment_hot_comment, this, true);
    hotCommentBinding.setCustomSettings(CustomSettings.Holder.mSettings);
    hotCommentBinding.commentList.setLayoutManager(new RecyclerViewLayoutManager(context));
    hotCommentBinding.commentList.setAdapter(hotCommentListAdapter);
    // Puts 6 dp of space above every row, the first one included.
    hotCommentBinding.commentList.addItemDecoration(new RecyclerView.ItemDecoration() {
      @Override
      public void getItemOffsets(Rect outRect, View view,
          RecyclerView parent,
          RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
        outRect.top = SizeUtils.dp2px(6.0F);
      }
    });
  }

  CommentDataListener commentDataListener = new CommentDataListenerAdapter() {
    @Override
    public void onHotCommentChanged(List<SingleHotCommentModel> models) {
      super.onHotCommentChanged(models);
      updateAdapter(models);
    }
  };


  private void updateAdapter(List<SingleHotCommentModel> models) {
    // Expects a non-null list. An empty one shows the empty layout, clears the adapter's own list
    // in place and notifies the adapter directly; a non-empty one hides the empty layout and hands
    // the list to updateModels.
    if (models.isEmpty()) {
      hotCommentBinding.emptyLayout.setVisibility(View.VISIBLE);
      hotCommentListAdapter.getModels().clear();
      hotCommentListAdapter.notifyDataSetChanged();
    } else {
      hotCommentBinding.emptyLayout.setVisibility(View.GONE);
      hotCommentListAdapter.updateModels(models);
    }

  }

  @Override
  public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageCode,
      Properties properties) {
    super.onLanguageChanged(language, languageCode, properties);
    // The empty-state label is read again from the current properties on each language change.
    hotCommentBinding.noComments
        .setText(languageManager.getCurProperties().getProperty("no_comments"));
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    // Removing first keeps the listener from being registered twice: init already added it, and a
    // page attached again after detaching needs it back.
    commentDataManager.getCommentDataObserver().removeListener(commentDataListener);
    commentDataManager.getCommentDataObserver().addListener(commentDataListener);
    // catches up with hot comments that changed while the page was detached
    updateAdapter(commentDataManager.getHotCommentModels());
  }

  @Override
  protected void onDetachedFromWindow() {
    // Stops hot comment updates while detached; onAttachedToWindow re-adds the listener and
    // refreshes the list.
    commentDataManager.getCommentDataObserver().removeListener(commentDataListener);
    super.onDetachedFromWindow();
  }
}
