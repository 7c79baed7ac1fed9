/*
 * Shows a bottom-bar card that opens the interaction tool dialog, and keeps the card's visibility
 * and icon in step with the menu data held by the live room server's menu data manager. A listener
 * registered on that manager's observer reacts to two property ids: a change to the menu page list
 * shows or hides the card, and a change to the vertical icon URL reloads the icon. Clicking the
 * card runs a red-dot check on the interact tool data manager and then shows one dialog that is
 * created at init. The red-dot badge text is set from outside through the public setters.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.dialog.InteractToolDialog;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.listener.ObservableDataObserver;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.SingleMenuPage;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

public class InteractToolCardView extends FrameLayout {

    private View rootView;
    private BottomBarItemView bottomBarItemView;
    private TextView redDotCountText;
    private final Context context;
    public InteractToolDialog interactToolDialog;

    TVULiveRoomServer mServer;
    MenuDataManager menuDataManager;
    private View.OnClickListener onClickListener;

    /**
     * Property ids come from the data-binding BR class; ids other than the two checked here are
     * passed to the superclass and otherwise ignored.
     */
    ObservableDataListener<MenuPageModel> menuPageModelObservableDataListener = new ObservableDataObserver<MenuPageModel>() {
        @Override
        public void onDataChanged(MenuPageModel data, int pro) {
            super.onDataChanged(data, pro);
            if (pro == BR.menuPageList) {
                // The card is visible only while the page list contains a page of the interact
                // tool type.
                boolean hasInteractToolPage = data.containsMenuPageType(SingleMenuPage.PAGE_TYPE_INTERACT_TOOL);
                setVisibility(hasInteractToolPage ? View.VISIBLE : View.GONE);
            }else if (pro == BR.verticalIconUrl) {
                VerticalIconUrl verticalIconUrl = data.getVerticalIconUrl();
                // A null icon URL object leaves the current icon unchanged rather than resetting
                // it to the placeholder.
                if(verticalIconUrl ==null){
                    return;
                }
                // Icon priority is a drawable from custom settings first, then the remote URL,
                // then the bundled placeholder.
                updateImageView(bottomBarItemView.getIconImageView(), CustomSettings.Holder.mSettings.getImageTextCardIcon(), R.drawable.tvu_interacttool_icon, verticalIconUrl.getImageTextIconUrl());
            }
        }
    };

    public InteractToolCardView(Context context) {
        this(context, null);
    }

    public InteractToolCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InteractToolCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public void init() {
        mServer = TVULiveRoomServer.Holder.getServer();
        menuDataManager = mServer.getMenuDataManager();
        // With attachToRoot true, inflate returns this view itself, so rootView is the card rather
        // than the layout's own root.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_interact_tool_card, this, true);
        redDotCountText = (TextView) rootView.findViewById(R.id.interact_tool_menu_red_dot_tv);
        bottomBarItemView = rootView.findViewById(R.id.interact_tool_view);
        bottomBarItemView.setVisibility(View.VISIBLE);
        getIconImageView().setImageResource(R.drawable.tvu_interacttool_icon);
        // The card stays hidden until a menu page list notification reports an interact tool page.
        setVisibility(View.GONE);
        menuDataManager.getDataObserver().addListener(menuPageModelObservableDataListener);
        // The dialog is built once per card and reused on every click.
        interactToolDialog = new InteractToolDialog(context);
        onClickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The red-dot check runs before the dialog is shown.
                mServer.getInteractToolDataManager().checkUpAllRedDot();
                interactToolDialog.show();
            }
        };
        setOnClickListener(onClickListener);
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public ImageView getIconImageView() {
        return bottomBarItemView.getIconImageView();
    }

    public void setRedDotCountVisible(int visibility) {
        redDotCountText.setVisibility(visibility);
    }

    public void setRedDotCountText(String count) {
        // Setting text always makes the badge visible; hiding it goes through
        // setRedDotCountVisible.
        redDotCountText.setVisibility(View.VISIBLE);
        redDotCountText.setText(count);
    }

    public TextView getRedDotCountTextView() {
        return redDotCountText;
    }

    /**
     * The decision tree is a non-null drawable, then an empty or null URL giving the placeholder,
     * then an asynchronous load that falls back to the placeholder only on failure.
     */
    private void updateImageView(final ImageView imageView, Drawable drawable, final int placeholderRes, String url)
    {
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
        } else {
            if (StringUtils.isEmpty(url)) {
                imageView.setImageResource(placeholderRes);
            } else {
                ImageLoadWrapper.getImageLoad(url, imageView)
                        .addImageLoadCallback(new ImageLoadCallback() {
                            @Override
                            public void onLoadFail(Exception e) {
                                imageView.setImageResource(placeholderRes);
                            }

                            @Override
                            public void onLoadSuccess() {
                            }
                        }).startLoad();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers the listener again when attached, pairing with the removal on detach so a
        // reattached card still gets menu updates.
        menuDataManager.getDataObserver().addListener(menuPageModelObservableDataListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        menuDataManager.getDataObserver().removeListener(menuPageModelObservableDataListener);
    }
}
