/*
 * Shows the chat menu page: it inflates the chat layout, keeps an empty-state placeholder in step
 * with the comment data, and animates the width of the comment list area to leave room for a
 * floating card on its right. Comment events from the comment data manager drive the placeholder.
 * The list width is computed once after the first layout pass, and again whenever the room UI
 * model reports that the shopping-card or advertisement-card visibility changed. Both listeners
 * are registered in init, so they live as long as the managers hold this view.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewOpenChatBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.logic.RoomViewUIManager;
import com.bytedance.live.sdk.player.model.RoomViewUIModel;
import com.bytedance.live.sdk.player.model.SingleCommentModel;

import java.util.List;
import java.util.Properties;
import java.util.Set;

public class OpenChatView extends BaseMenuPageView implements ObservableDataListener<RoomViewUIModel> {

    TvuViewOpenChatBinding binding;
    CommentDataManager commentDataManager;
    ValueAnimator mValueAnimator;
    private RoomViewUIManager roomViewUIManager;

    public OpenChatView(Context context) {
        this(context, null);
    }

    public OpenChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        roomViewUIManager = server.getRoomViewUIManager();
        commentDataManager = server.getCommentDataManager();
        // Registers this view for room UI model changes, which arrive in onDataChanged.
        roomViewUIManager.getDataObserver().addListener(this);

        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tvu_view_open_chat, this, true);

        setMarginToBottom();
        // Sets the initial placeholder state before any comment event has arrived.
        updateEmptyView();

        // New, deleted and cleared comment events are handled the same way: each re-reads the full
        // comment list rather than applying the change itself.
        commentDataManager.getCommentDataObserver().addListener(
                new CommentDataListenerAdapter() {
                    @Override
                    public void onNewComments(List<SingleCommentModel> newMessages) {
                        super.onNewComments(newMessages);
                        updateEmptyView();
                    }

                    @Override
                    public void onCommentsDeleted(Set<Long> deletedMessageIdSet) {
                        super.onCommentsDeleted(deletedMessageIdSet);
                        updateEmptyView();
                    }

                    @Override
                    public void onCommentClear() {
                        super.onCommentClear();
                        updateEmptyView();
                    }
                });

        // Posting waits until commentContainer has been laid out; before layout its width is 0,
        // the target would be negative, and startAnimator would do nothing.
        binding.commentContainer.post(new Runnable() {
            @Override
            public void run() {
                setPortraitCommentListView(roomViewUIManager.getRoomViewUIModel());
            }
        });
    }

    private void setMarginToBottom() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) binding.commentListArea.getLayoutParams();

        // A missing setting means no bottom margin; the value is in dp and is converted to pixels
        // below.
        int margin = CustomSettings.Holder.mSettings.getRoomCommentListViewBottomMargin() == null
                ? 0 : CustomSettings.Holder.mSettings.getRoomCommentListViewBottomMargin();

        params.bottomMargin = SizeUtils.dp2px(margin);
        binding.commentListArea.setLayoutParams(params);
    }

    /**
     * The reserved width is chosen in priority order: a shopping card (124dp) beats an
     * advertisement card (92dp), otherwise 56dp. Example at density 3 with a 1080px container and
     * a shopping card: 124dp = 372px, so the target width is 708px.
     */
    private void setPortraitCommentListView(RoomViewUIModel model) {
        int itemViewWidth;
        if (model.isShowFloatShoppingCard()) {
            itemViewWidth = SizeUtils.dp2px(124f);
        } else if (model.isShowFloatAdvertisementCard()) {
            itemViewWidth = SizeUtils.dp2px(92f);
        } else {
            itemViewWidth = SizeUtils.dp2px(56f);
        }
        startAnimator(binding.commentContainer.getWidth() - itemViewWidth);
    }

    private void startAnimator(int width) {
        // A target of zero or less is ignored, for example when the container is narrower than the
        // reserved width.
        if (width > 0) {
            // Animates from the list area's current width to the target over 300 ms, applying each
            // intermediate value as the layout width.
            mValueAnimator = ValueAnimator.ofInt(binding.commentListArea.getWidth(), width);
            mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int width = (int) animation.getAnimatedValue();
                    setPortraitCommentWidth(width);
                }
            });
            mValueAnimator.setDuration(300);
            mValueAnimator.start();
        }
    }

    /**
     * Widths of zero or less are ignored; after resizing, the list view is told its width changed
     * so it can adapt its items.
     */
    public void setPortraitCommentWidth(int width) {
        if (width > 0) {
            ViewGroup.LayoutParams params = binding.commentListArea.getLayoutParams();
            params.width = width;
            binding.commentListArea.setLayoutParams(params);
            binding.commentListView.notifySelfWidthChanged();
        }
    }

    /**
     * The placeholder is shown only while the comment model collection is empty.
     */
    private void updateEmptyView() {
        binding.emptyLayout.setVisibility(
                ServerUtil.isCollectionEmpty(commentDataManager.getCommentModels()) ?
                        VISIBLE : GONE
        );
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE language, int languageCode,
            Properties properties) {
        super.onLanguageChanged(language, languageCode, properties);
        // The text is read from the language manager's current properties under the "no_comments"
        // key, not from the properties argument.
        binding.noComments.setText(languageManager.getCurProperties().getProperty("no_comments"));
    }

    @Override
    public void onDataChanged(RoomViewUIModel model, int propertyId) {
        // Other property changes on the room UI model do not affect the list width.
        if (propertyId == BR.isShowFloatShoppingCard || propertyId == BR.isShowFloatAdvertisementCard) {
            setPortraitCommentListView(model);
        }
    }
}
