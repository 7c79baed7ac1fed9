/*
 * A LinearLayout that acts as the remote link container behind IRemoteLinkContainerView; it keeps
 * a content mode that starts as FIT_MODE and hands out new group views built from its own context.
 */
package com.bytedance.live.sdk.player.view.link;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.bytedance.live.sdk.player.logic.link.IRemoteLinkContainerView;

/**
 * 观众连麦远端容器view
 */
public class AudienceLinkRemoteContainerView extends LinearLayout implements IRemoteLinkContainerView {

    /**
     * The two content mode values, 1 and 2, used for contentMode.
     */
    public static final int FIT_MODE = 1;
    public static final int FILL_MODE = 2;

    /** 当前屏幕viewcontainer显示的mode */
    private int contentMode = FIT_MODE;

    public AudienceLinkRemoteContainerView(Context context) {
        super(context);
    }

    public AudienceLinkRemoteContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AudienceLinkRemoteContainerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Builds a new RemoteLinkGroupView on every call rather than returning a kept one, so a caller
     * that needs the same instance again must hold on to it.
     */
    public RemoteLinkGroupView getRemoteLinkGroupView() {
        return new RemoteLinkGroupView(this.getContext());
    }

    @Override
    public void setContentMode(int contentMode) {

    }
}
