/*
 * Comment-area container whose content is inflated only when a room server is attached. Attaching
 * binds the shared custom settings and the server's comment configuration to the layout. The
 * comment edit text and the send-button view swap visibility as focus changes, and a bottom-bar
 * flag decides whether the send-button view is shown. A touch outside a focused text field in the
 * host activity clears that focus and hides the soft keyboard.
 */
package com.bytedance.live.sdk.player.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.log.CustomLogger;
import com.bytedance.live.common.utils.KeyboardUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuViewCommentListViewBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;

/**
 * 评论区
 */
public class TVUCommentListView extends FrameLayout {

    TVULiveRoomServer server;


    TvuViewCommentListViewBinding binding;

    public TVUCommentListView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
    }

    public TVUCommentListView(Context context) {
        this(context, null);
    }

    public void attachRoomServer(TVULiveRoomServer server) {
        CustomLogger.apiCallLog(getClass(), "attachRoomServer", server);
        this.server = server;
        // Clearing first lets attachRoomServer run again and replace the earlier inflated layout
        // and binding instead of stacking a second copy.
        removeAllViews();
        Context mContext = getContext();
        binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.tvu_view_comment_list_view, this, true);
         // While the edit text has focus, the send-button view is INVISIBLE and keeps its space.
         // On losing focus the send-button view comes back and the edit text is set to GONE.
         binding.commentEditText.setOnFocusChangeListener((view, isFocus) -> {
            if (isFocus) {
                binding.commentSendBtnView.setVisibility(View.INVISIBLE);
            } else {
                binding.commentSendBtnView.setVisibility(View.VISIBLE);
                binding.commentEditText.setVisibility(GONE);
            }
        });
        binding.setCustomSettings(CustomSettings.Holder.mSettings);
        binding.setCommentConfigModel(server.getCommentDataManager().getCommentConfigModel());

        // Applies a bottom-bar flag set before attaching, because updateView ignores calls while
        // binding is null.
        updateView();

    }
    


    /**
     * 点击输入框外部时清除焦点并隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Context mContext = getContext();
        // The focused view is looked up through the activity, so any other context type skips the
        // keyboard handling.
        if (!(mContext instanceof Activity)) {
            return super.dispatchTouchEvent(ev);
        }
        View view;
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            //获取当前得到焦点的View
            view = ((Activity)mContext).getCurrentFocus();
            if (view instanceof EditText) {
                //判断焦点位置坐标是否在空间内，如果位置在控件外，则隐藏键盘
                int[] location = new int[2];
                // The focused field may be anywhere in the activity, so its bounds are taken in
                // screen coordinates to match getRawX and getRawY.
                view.getLocationOnScreen(location);
                int right = location[0] + view.getMeasuredWidth();
                int bottom = location[1] + view.getMeasuredHeight();
                if (!new Rect(location[0], location[1], right, bottom).contains((int) ev.getRawX(), (int) ev.getRawY())) {
                    view.clearFocus();
                    KeyboardUtils.hideSoftInput(view);
                    // Returning false without calling super keeps this DOWN event from the
                    // children, so the tap that dismisses the keyboard does not also press
                    // something beneath it. If the field is the comment edit text, clearing focus
                    // also triggers its listener, which hides it.
                    return false;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean showCommentBottomBar = true;

    public boolean isShowCommentBottomBar() {
        return showCommentBottomBar;
    }

    public void setShowCommentBottomBar(boolean showCommentBottomBar) {
        CustomLogger.apiCallLog(getClass(), "setShowCommentBottomBar", showCommentBottomBar);
        this.showCommentBottomBar = showCommentBottomBar;
        updateView();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    private void updateView() {
        if (binding == null) return;
        // GONE rather than INVISIBLE, so a hidden bar takes no space.
        binding.commentSendBtnView.setVisibility(showCommentBottomBar ? VISIBLE : GONE);
    }
}
