/*
 * A bottom bar item that inflates its own layout into itself, looks up its icon ImageView and
 * starts hidden; callers fill it and show it through getIconImageView and setVisibility.
 */
package com.bytedance.live.sdk.player.view.menu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.live.sdk.R;

public class BottomBarItemView extends FrameLayout {

    private ImageView iconImage;
    private final Context context;
    private View layoutInflater;

    public BottomBarItemView(Context context) {
        this(context,null);

    }

    public BottomBarItemView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public BottomBarItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        this.context = context;
        init();
    }

    public void init(){
        // With this as root and attach set to true, inflate returns this view itself, so the
        // lookup below searches the newly inflated children.
        layoutInflater = LayoutInflater.from(getContext()).inflate(R.layout.tvu_view_bottom_bar_item,this,true);
        iconImage = layoutInflater.findViewById(R.id.bottom_bar_menu_iv);
        this.setVisibility(GONE);

    }

    public ImageView getIconImageView(){
        return iconImage;
    }
}
