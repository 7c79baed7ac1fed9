/*
 * Shows the live room's comment feed as a vertical list that follows comment updates pushed by the
 * room server's CommentDataManager. The constructor reads localized texts and then calls the
 * overridable hooks prepareData, prepareAdapter and childCustomWork, in that order, before it
 * looks up any views. Because of that order, an override of these hooks cannot use the view fields
 * yet. New, deleted, cleared and over-limit comment events change the adapter's own data list in
 * place and notify it position by position. The list stays pinned to its newest entry unless the
 * user has scrolled away; in that case a tip counts the comments that arrived meanwhile. Pulling
 * down asks for older comments and shows the outcome in the refresh header.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.adapter.CommentItemListAdapter;
import com.bytedance.live.sdk.player.listener.CommentDataListenerAdapter;
import com.bytedance.live.sdk.player.logic.CommentDataManager;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.util.UIUtil;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.List;
import java.util.Properties;
import java.util.Set;

public class PortraitCommentListView extends LinearLayout implements LanguageManager.LanguageManagerListener {

    private final String TAG = "PortraitCommentListView";
    protected CommentItemListAdapter commentItemListAdapter;
    private RecyclerView mRecyclerView;
    private RefreshLayout mRefreshLayout;
    private CustomClassicsHeader mCustomClassicsHeader;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * True while the list is not at its bottom edge; it decides whether new comments scroll into
     * view or only raise the tip counter.
     */
    private boolean mIsUserScrollMid;
    /**
     * Running total of comments that arrived while the user was scrolled away; it goes back to 0
     * whenever the tip is hidden.
     */
    private int mNewMessageCountNum;
    private LinearLayout mNewMessageTip;
    private TextView mNewMessageCount;

    /**
     * Localized texts are cached here and replaced on language change; they stay null when no
     * language manager or properties were available at construction.
     */
    private String mNoMoreCommentContentText;
    private String mGetCommentSuccessfulText;
    private String mMessageCountText;
    /**
     * Only values above 0 are ever restored, so the initial 0 and a saved NO_POSITION (-1) both
     * turn the restore off.
     */
    private int lastVisiblePosition = 0;
    protected TVULiveRoomServer server;

    private LinearLayout emptyLayout;
    private TextView noComments;
    private ImageView emptyImage;

    private CommentDataManager commentDataManager;
    public PortraitCommentListView(Context context) {
        this(context, null);
    }

    public PortraitCommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as parent attaches the layout's children, which the
        // findViewById calls below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_portrait_comment_list, this);
        server = TVULiveRoomServer.Holder.getServer();

        LanguageManager languageManager = server.getLanguageManager();
        if (languageManager != null) {
            Properties curProp = languageManager.getCurProperties();
            if (curProp != null) {
                mNoMoreCommentContentText = curProp.getProperty("no_more_historical_comments");
                mGetCommentSuccessfulText = curProp.getProperty("get_comment_successful");
                mMessageCountText = curProp.getProperty("message_count");
            }
            languageManager.addListener(this);
        }

        // Must be assigned before prepareData, which registers on this manager's observer.
        this.commentDataManager = server.getCommentDataManager();

        prepareData();
        // The adapter created here is needed by setAdapter and setShowEmptyLayout further down.
        prepareAdapter();

        // Runs before any view field is assigned, so an override sees those fields as null.
        childCustomWork();

        mCustomClassicsHeader = findViewById(R.id.refresh_header);
        mRecyclerView = findViewById(R.id.comment_recycler_view);
        // Kept in a field because saveLastVisiblePosition and scrollToLastVisiblePosition query it
        // directly.
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        mNewMessageTip = findViewById(R.id.new_message_tip);
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mNewMessageCount = findViewById(R.id.new_message_count);
        emptyLayout = findViewById(R.id.empty_layout);
        noComments = findViewById(R.id.no_comments);
        emptyImage = findViewById(R.id.empty_image);

        mNewMessageCountNum = 0;

        if (languageManager != null) {
            noComments.setText(languageManager.getI18nString("no_private_chat_yet"));
        }

        // Needs the header, the recycler view and the empty image looked up above.
        updateWithCustomSetting();


        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setAdapter(commentItemListAdapter);
        // With no item animator, inserts and removals appear without the default item animations.
        mRecyclerView.setItemAnimator(null);

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Checked on every scroll-state change; reaching the bottom edge ends the
                // "scrolled away" mode and clears the tip.
                if (isSlideToBottom(recyclerView)) {
                    mIsUserScrollMid = false;
                    hideNewMessageTip();
                } else {
                    mIsUserScrollMid = true;
                }
            }
        });

        // Pull down to load older comments
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            requestOldComment();
        });

        // Tapping the new message tip jumps to the latest comment
        mNewMessageCount.setOnClickListener(view -> {
            scrollToBottom();
        });
        // Sets the initial empty-state visibility from whatever the adapter already holds.
        setShowEmptyLayout(commentItemListAdapter.getDataList());
    }

    /**
     * The header color is applied only when the setting is nonzero. A custom empty icon is shown
     * without tint; otherwise the default icon gets a translucent color filter. The last step adds
     * the item spacing.
     */
    private void updateWithCustomSetting() {
        if (CustomSettings.Holder.mSettings.getCommentListPullToRefreshColor() != 0) {
            mCustomClassicsHeader.setColor(CustomSettings.Holder.mSettings.getCommentListPullToRefreshColor());
        }
        if (CustomSettings.Holder.mSettings.getNoCommentIcon() != null) {
            emptyImage.setImageDrawable(CustomSettings.Holder.mSettings.getNoCommentIcon());
            // Removes any filter so the custom drawable keeps its own colors.
            emptyImage.clearColorFilter();
        } else {
            emptyImage.setImageResource(R.mipmap.tvu_no_comment_tip_icon);
            emptyImage.setColorFilter(Color.parseColor("#4D010101"));
        }
        // Every item gets the spacing below it and only adapter position 0 also gets it above, so
        // gaps are not doubled; with a spacing of 8 the list has 8dp above the first row and 8dp
        // under each row.
        int itemDistance = CustomSettings.Holder.mSettings.getCommentItemSpacing();
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                outRect.bottom = SizeUtils.dp2px(itemDistance);
                if (pos == 0) {
                    outRect.top = SizeUtils.dp2px(itemDistance);
                }
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    protected void childCustomWork() {

    }


    /**
     * Bridges observer callbacks to this view's protected handlers, so a subclass changes the
     * behaviour by overriding those handlers rather than this listener.
     */
    protected void prepareData() {
        CommentDataListenerAdapter commentDataListenerAdapter = new CommentDataListenerAdapter(){
            @Override
            public void onNewComments(List<SingleCommentModel> newCommentList) {
                PortraitCommentListView.this.onNewComments(newCommentList);
            }

            @Override
            public void onCommentsDeleted(Set<Long> deletedId) {
                PortraitCommentListView.this.onCommentsDeleted(deletedId);
            }

            @Override
            public void onCommentClear() {
                PortraitCommentListView.this.onCommentClear();
            }

            @Override
            public void onDeleteBeyondCountLimitMessage(int beyond) {
                PortraitCommentListView.this.onDeleteBeyondCountLimitMessage(beyond);
            }
        };
        commentDataManager.getCommentDataObserver().addListener(commentDataListenerAdapter);
    }

    /**
     * Visibility is changed only when the adapter reports isComment() as false; otherwise the
     * empty layout is left as it is. dataList must not be null.
     */
    public void setShowEmptyLayout(List<SingleCommentModel> dataList) {
        if (!commentItemListAdapter.isComment()) {
            if (dataList.size() != 0) {
                emptyLayout.setVisibility(GONE);
            } else {
                emptyLayout.setVisibility(VISIBLE);
            }
        }
    }

    protected void prepareAdapter() {
        commentItemListAdapter = new CommentItemListAdapter(server);
    }

    /**
     * Either branch ends the pull-to-refresh animation and sets the matching header text, then
     * refreshes the empty state.
     */
    protected void requestOldComment() {
        commentDataManager.requestOldComments((oldCommentList) -> {
            if (ServerUtil.isCollectionEmpty(oldCommentList)) {
                finishWithNoOldComment();
            } else {
                commentItemListAdapter.addOldDataList(oldCommentList);
                finishWithOldComment();
            }
            setShowEmptyLayout(commentItemListAdapter.getDataList());
        });
    }

    /**
     * getCommentList returns the adapter's own list, so addAll changes the adapter's data
     * directly. The insert range then starts at the old size: with 10 items and 3 new ones, it
     * notifies positions 10 to 12.
     */
    protected void onNewComments(List<SingleCommentModel> newCommentList) {
        List<SingleCommentModel> dataList = getCommentList();

        dataList.addAll(newCommentList);
        commentItemListAdapter.notifyItemRangeInserted(dataList.size() - newCommentList.size(),
                newCommentList.size());

        // A user who scrolled away keeps their place and sees the count grow; otherwise the list
        // jumps to the newest comment.
        if (mIsUserScrollMid) {
            showNewMessageTip(newCommentList.size());
        } else {
            scrollToBottom();
        }
        setShowEmptyLayout(commentItemListAdapter.getDataList());
    }

    /**
     * Walks backwards so removing index i never shifts an index still to be visited. With matches
     * at 2 and 5, index 5 is removed first and index 2 is still valid afterwards.
     */
    protected void onCommentsDeleted(Set<Long> deletedId) {
        List<SingleCommentModel> dataList = getCommentList();

        for (int i = dataList.size() - 1; i >= 0; i--) {
            SingleCommentModel commentModel = dataList.get(i);
            if (deletedId.contains(commentModel.getMsgId())) {
                dataList.remove(i);
                commentItemListAdapter.notifyItemRemoved(i);
            }
        }
    }

    /**
     * Scrolling first also hides the tip and clears the scrolled-away flag; items are then removed
     * from the end one at a time, with a notification each.
     */
    protected void onCommentClear() {
        scrollToBottom();
        List<SingleCommentModel> dataList = getCommentList();

        for (int i = dataList.size() - 1; i >= 0; i--) {
            dataList.remove(i);
            commentItemListAdapter.notifyItemRemoved(i);
        }
    }

    /**
     * Removes nothing itself. It jumps to the bottom when the first visible position is at most
     * beyond: with beyond 20, a first visible row of 15 scrolls down but 30 does not. An empty
     * list reports NO_POSITION (-1), which also scrolls when beyond is not negative.
     */
    public void onDeleteBeyondCountLimitMessage(int beyond) {
        RecyclerView.LayoutManager layout = mRecyclerView.getLayoutManager();
        if (layout instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layout;
            int position = linearLayoutManager.findFirstVisibleItemPosition();
            if (position <= beyond) {
                scrollToBottom();
            }
        }
    }

    public List<SingleCommentModel> getCommentList() {
        return commentItemListAdapter.getDataList();
    }

    /**
     * Besides moving to the last item, this resets the tip counter and the scrolled-away flag, so
     * the next new comments auto-scroll.
     */
    public void scrollToBottom() {
        hideNewMessageTip();
        mRecyclerView.scrollToPosition(getCommentList().size() - 1);
        mIsUserScrollMid = false;
    }

    /**
     * The last completely visible row is stored; this is NO_POSITION (-1) when no row is fully
     * visible, and the restore check rejects that.
     */
    public void saveLastVisiblePosition() {
        lastVisiblePosition = mLinearLayoutManager.findLastCompletelyVisibleItemPosition();
    }

    public void scrollToLastVisiblePosition() {
        // Restores only a saved position inside (0, size) and only while the user was scrolled
        // away.
        if (lastVisiblePosition > 0 && lastVisiblePosition < getCommentList().size() && mIsUserScrollMid) {

                LinearSmoothScroller linearSmoothScroller = new LinearSmoothScroller(getContext()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        // SNAP_TO_END lines the target row up with the list's bottom edge.
                        return LinearSmoothScroller.SNAP_TO_END;
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        return super.calculateTimeForScrolling(dx);
                    }
                };
                linearSmoothScroller.setTargetPosition(lastVisiblePosition);
                mLinearLayoutManager.startSmoothScroll(linearSmoothScroller);
                // Marked as not scrolled away right away, so comments arriving during the smooth
                // scroll go to the bottom instead of the tip.
                mIsUserScrollMid = false;

        }
    }

    public void finishLoadingAnimation() {
        mRefreshLayout.finishRefresh();
    }

    /**
     * Sets the header's finish text before ending the refresh so the text is shown as the header
     * closes.
     */
    public void finishWithOldComment() {
        mCustomClassicsHeader.setTextFinish(mGetCommentSuccessfulText);
        finishLoadingAnimation();
    }

    public void finishWithNoOldComment() {
        mCustomClassicsHeader.setTextFinish(mNoMoreCommentContentText);
        finishLoadingAnimation();
    }

    /**
     * The count accumulates across calls and is formatted into the localized message_count pattern
     * with the system locale. The slide-in runs only if the tip is currently hidden.
     */
    private void showNewMessageTip(int count) {
        mNewMessageCountNum += count;
        mNewMessageCount.setText(String.format(Resources.getSystem().getConfiguration().locale,
                mMessageCountText, mNewMessageCountNum));
        showNewMessageTipAni(getContext(), mNewMessageTip);
    }

    private void hideNewMessageTip() {
        hideNewMessageTipAni(mNewMessageTip);
        mNewMessageCountNum = 0;
    }

    public CustomClassicsHeader getCustomClassicsHeader() {
        return mCustomClassicsHeader;
    }

    /**
     * Only starts from GONE. The tip is placed 28dp lower and transparent, then slides up by 28dp
     * and fades in over 200ms with an overshoot. When it is already visible, only its text
     * changes.
     */
    public static void showNewMessageTipAni(Context ctx, View newMessageTip) {
        if (newMessageTip.getVisibility() == View.GONE) {
            newMessageTip.setTranslationY(UIUtil.dip2px(ctx, 28));
            newMessageTip.setAlpha(0);
            newMessageTip.setVisibility(View.VISIBLE);
            newMessageTip.animate()
                    .translationYBy(-UIUtil.dip2px(ctx, 28))
                    .alpha(1)
                    .setDuration(200)
                    .setInterpolator(new OvershootInterpolator())
                    .start();
        }
    }

    /**
     * Only acts when the tip is VISIBLE. It fades out over 180ms and is set to GONE when the fade
     * ends; until then it still counts as visible.
     */
    public static void hideNewMessageTipAni(View newMessageTip) {
        if (newMessageTip.getVisibility() == View.VISIBLE) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            alphaAnimation.setDuration(180);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    newMessageTip.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });

            newMessageTip.setAnimation(alphaAnimation);
            newMessageTip.startAnimation(alphaAnimation);
        }
    }

    /**
     * At the bottom when visible extent plus scroll offset reaches the total range. For example,
     * extent 800 plus offset 1200 against a range of 2000 returns true; a null view returns false.
     */
    private boolean isSlideToBottom(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return false;
        }

        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }

        return false;
    }

    /**
     * Replaces the cached texts from lanProp and reformats the tip with the current count. The
     * header and empty-state labels are refreshed too; errorCode is not consulted.
     */
    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lan, int errorCode, Properties lanProp) {
        mNoMoreCommentContentText = lanProp.getProperty("no_more_historical_comments");
        mGetCommentSuccessfulText = lanProp.getProperty("get_comment_successful");
        mMessageCountText = lanProp.getProperty("message_count");

        mNewMessageCount.setText(String.format(Resources.getSystem().getConfiguration().locale,
                mMessageCountText, mNewMessageCountNum));
        mCustomClassicsHeader.setTextRefreshing(lanProp.getProperty("getting_comments"));
        mCustomClassicsHeader.setTextRelease(lanProp.getProperty("release_to_load_more_comments"));
        mCustomClassicsHeader.setTextPulling(lanProp.getProperty("pull_to_load_more_comments"));
        noComments.setText(lanProp.getProperty("no_private_chat_yet"));
    }

    /**
     * A full rebind so every row is laid out again against the new width.
     */
    public void notifySelfWidthChanged() {
        commentItemListAdapter.notifyDataSetChanged();
    }
}
