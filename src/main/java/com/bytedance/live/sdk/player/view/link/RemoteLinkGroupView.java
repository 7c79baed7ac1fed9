/*
 * A ConstraintLayout container for remote link video that keeps one click listener for a linked
 * user's video; the nested interface passes the clicked LayoutUser and whether that link is the
 * viewer's own.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bytedance.live.sdk.player.model.vo.server.LayoutUser;

/**
 * 远端连麦容器
 */
public class RemoteLinkGroupView extends ConstraintLayout {

    /**
     * Holds a single listener, so a later setUserVideoClickListener call replaces the earlier one
     * and passing null clears it.
     */
    private IUserVideoClickListener userVideoClickListener;

    public RemoteLinkGroupView(Context context) {
        super(context);
    }

    public RemoteLinkGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RemoteLinkGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置连麦中画面的点击事件
     * @param listener
     */
    public void setUserVideoClickListener(IUserVideoClickListener listener) {
        this.userVideoClickListener = listener;
    }

    public interface IUserVideoClickListener {
        /**
         * 点击连麦用户的画面事件
         * @param layoutUser
         * @param isSelfLink
         */
        void onUserVideoClick(LayoutUser layoutUser, boolean isSelfLink);
    }

}
