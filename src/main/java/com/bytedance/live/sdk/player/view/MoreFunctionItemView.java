/*
 * Builds one tile of a function menu, made of an icon, a label and a count badge. The
 * five-argument constructor reads the menu model from the room server's MenuDataManager, picks a
 * remote icon URL by menu type and then draws the label and the icon. For the icon, a custom
 * drawable wins; otherwise a remote URL is loaded, falling back to the resource id if the load
 * fails; otherwise the resource id is used. A listener on the menu data observer reloads the icon
 * when the verticalIconUrl property changes. That listener is added in the constructor and on
 * attach, and removed on detach. Items built through the other constructors only inflate the
 * layout.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.glide.ImageLoadCallback;
import com.bytedance.live.sdk.BR;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.listener.ObservableDataListener;
import com.bytedance.live.sdk.player.logic.MenuDataManager;
import com.bytedance.live.sdk.player.model.MenuPageModel;
import com.bytedance.live.sdk.player.model.vo.generate.VerticalIconUrl;
import com.bytedance.live.sdk.util.ImageLoadWrapper;

public class MoreFunctionItemView extends LinearLayout {
    private String text;
    private String imageUrl; // 图片链接
    private int imageId; // 图标
    private Drawable customImageDrawable;
    private TextView textView; // 文字描述
    /**
     * With attachToRoot true, inflate returns the root, so this field refers to this view itself.
     */
    private View layoutInflater; // 布局对象

    private TextView textCount; // 消息提示数量
    private MenuPageModel menuPageModel; // 菜单模型，用来接收菜单icon信息
    private ImageView iconImage; // 图标  ImageView
    /**
     * Types 1, 4, 7 and 8 map to remote icon URLs in getImageUrl; any other type has no remote
     * icon.
     */
    private int type; // 判断是哪个菜单
    private TVULiveRoomServer roomServer;
    private MenuDataManager menuDataManager;

    public MoreFunctionItemView(Context context) {
        this(context, null);
    }

    /**
     * Only this constructor sets menuDataManager. Items built through the other constructors skip
     * the listener in onAttachedToWindow and onDetachedFromWindow. The listener is added
     * here and again on attach, so the observer may hold it twice unless it drops duplicates.
     */
    public MoreFunctionItemView(Context context, int type, int id, Drawable drawable, String text) {
        // Chaining first inflates the layout, so the child views exist before setImageAndText uses
        // them.
        this(context, null);
        roomServer = TVULiveRoomServer.Holder.getServer();
        menuDataManager = roomServer.getMenuDataManager();
        // Must be set before getImageUrl, which reads the vertical icon URLs from this model.
        menuPageModel = menuDataManager.getMenuPageModel();
        this.customImageDrawable = drawable;
        this.imageId = id;
        this.text = text;
        this.type = type;
        menuDataManager.getDataObserver().addListener(menuDataListener);
        imageUrl = getImageUrl();
        setImageAndText();
    }

    /**
     * Returns null when the model has no VerticalIconUrl or when the type has no mapping, which
     * makes setImageAndText fall back to imageId.
     */
    private String getImageUrl() {
        String iconUrl = null;
        VerticalIconUrl verticalIconUrl = menuPageModel.getVerticalIconUrl();
        if (verticalIconUrl != null) {
            // 带宽检测
            if (type == 1) {
                iconUrl = verticalIconUrl.getBandIconUrl();
            } else if (type == 4) {
                iconUrl = verticalIconUrl.getImageTextIconUrl();
            } else if (type == 7) {
                iconUrl = verticalIconUrl.getEmbeddedUrlIconUrl();
            } else if (type == 8) {
                iconUrl = verticalIconUrl.getPrivateChatIconUrl();
            }
        }
        return iconUrl;
    }

    public MoreFunctionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreFunctionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void init() {
        layoutInflater = LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_more_function_item,
                this, true);
        iconImage = layoutInflater.findViewById(R.id.item_image_view);
        textView = layoutInflater.findViewById(R.id.item_text_view);
        textCount = layoutInflater.findViewById(R.id.interact_tool_menu_red_dot_tv);
    }

    public TextView getItemTextView() {
        return textView;
    }

    public ImageView getItemImageView() {
        return iconImage;
    }

    public TextView getTextCountView() {
        return textCount;
    }

    // 数量
    public void setTextCount(String count) {
        // Any call makes the badge visible, and nothing in this class hides it again.
        textCount.setVisibility(VISIBLE);
        textCount.setText(count);
    }

    /**
     * Picks the icon in order of priority: the custom drawable, then the remote URL, then the
     * resource id.
     */
    public void setImageAndText() {
        // 文字
        textView.setText(text);

        // 图片
        if (customImageDrawable != null) {
            iconImage.setImageDrawable(customImageDrawable);
        } else if (!StringUtils.isEmpty(imageUrl)) {
            ImageLoadWrapper.getImageLoad(imageUrl, iconImage).
                    addImageLoadCallback(new ImageLoadCallback() {
                        @Override
                        public void onLoadSuccess() {
                        }

                        @Override
                        public void onLoadFail(Exception e) {
                            // Shows the local resource when the remote icon fails, so the tile is
                            // not left blank.
                            iconImage.setImageResource(imageId);
                        }
                    })
                    .startLoad();
        } else {
            iconImage.setImageResource(imageId);
        }
    }

    public void setImage(int id) {
        iconImage.setImageResource(id);
    }

    // 监听回调
    protected ObservableDataListener<MenuPageModel> menuDataListener = (model, propertyId) -> {
        if (propertyId == BR.verticalIconUrl) {
            String imageUrl = getImageUrl();
            if (!StringUtils.equals(this.imageUrl, imageUrl)) {
                this.imageUrl = imageUrl;
                setImageAndText();
            }
        }
    };

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only items from the five-argument constructor have a manager; the others never listen.
        if (menuDataManager != null) {
            menuDataManager.getDataObserver().addListener(menuDataListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (menuDataManager != null) {
            // Paired with the add on attach; a later re-attach registers the listener again.
            menuDataManager.getDataObserver().removeListener(menuDataListener);
        }
    }
}
