/*
 * Shows a bottom dialog that lists interaction float views as icon-and-label cells in a
 * four-column grid. The constructor inflates the layout, sizes the window, sets the localized
 * title and cancel texts, and posts the first grid build until the root has a width. Each listener
 * in the list supplies its text, icon and click action. It also receives change listeners so its
 * cell updates while the dialog is open. Award entries (types 1 and 2) take their icon from a
 * custom callback when one is configured.
 */
package com.bytedance.live.sdk.player.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.databinding.TvuDialogMoreInteractToolBinding;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.listener.InteractFloatViewListener;
import com.bytedance.live.sdk.player.logic.LanguageManager;

import java.util.List;

/**
 * 更多互动权限弹窗
 */
public class MoreInteractToolDialog extends BaseDialog {
    private TvuDialogMoreInteractToolBinding binding;
    /**
     * Number of grid columns, used both for the cell width and for placing each item in a row and
     * column.
     */
    int columnCount = 4;
    List<InteractFloatViewListener> floatViewListenerList;

    public MoreInteractToolDialog(@NonNull Context context, List<InteractFloatViewListener> list) {
        super(context);
        // 获取 LayoutInflater 实例
        LayoutInflater inflater = LayoutInflater.from(context);
        // 使用 DataBindingUtil 来膨胀布局
        binding = DataBindingUtil.inflate(inflater, R.layout.tvu_dialog_more_interact_tool, new FrameLayout(context), false);
        setContentView(binding.getRoot());
        configDialogSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        binding.cancelBtn.setOnClickListener(v -> {
            dismiss();
        });
        binding.titleTv.setText(LanguageManager.getInstance().getI18nString("live_interactive"));
        binding.cancelBtn.setText(LanguageManager.getInstance().getI18nString("cancel"));
        this.floatViewListenerList = list;
        // Deferred so that interactToolGrid has been measured and getWidth in updateGrid returns a
        // non-zero width.
        binding.getRoot().post(() -> {
            updateGrid(floatViewListenerList);
        });
    }

    /**
     * 更新列表
     */
    public void updateGrid(List<InteractFloatViewListener> floatViewListenerList) {
        binding.interactToolGrid.removeAllViews();
        // Integer division: a 1080 px grid gives 270 px cells.
        int itemWidth = binding.interactToolGrid.getWidth() / columnCount;
        for (int i = 0; i < floatViewListenerList.size(); i++) {
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.height = SizeUtils.dp2px(48);
            params.width = itemWidth;
            // Cells fill row by row. For example, index 5 with 4 columns lands in column 1 of row
            // 1.
            params.columnSpec = GridLayout.spec(i % columnCount);
            params.rowSpec = GridLayout.spec(i / columnCount);
            params.bottomMargin = SizeUtils.dp2px(24);
            final InteractFloatViewListener floatListener = floatViewListenerList.get(i);
            View viewItem = LayoutInflater.from(binding.getRoot().getContext()).inflate(R.layout.tvu_item_more_interact_tool, binding.interactToolGrid, false);
            ImageView iconIv = viewItem.findViewById(R.id.icon_iv);
            TextView textView = viewItem.findViewById(R.id.textview);
            textView.setText(floatListener.getTextStr());
            // Registers the TextView so later text changes from the listener rewrite this cell's
            // label.
            floatListener.setTextChangedListener(textView::setText);
            if (isAwardCustomIcon(floatListener)) {
                // Type 1 maps to callback code 2 and type 2 maps to code 4. No drawable-change
                // listener is registered on this path.
                boolean isPresent = floatListener.getInteractFloatViewType() == 1;
                CustomSettings.Holder.mSettings.getFloatAwardListener().onUpdateAwardIcon(iconIv, isPresent ? 2 : 4);
            } else {
                updateImageViewDrawable(iconIv, floatListener.getIconDrawable());
                // The lambda ignores its argument and re-reads getIconDrawable from the listener.
                floatListener.setIconDrawableChangedListener(drawable -> updateImageViewDrawable(iconIv, floatListener.getIconDrawable()));
            }
            viewItem.setOnClickListener(v -> {
                floatListener.onClickFloatView();
            });
            binding.interactToolGrid.addView(viewItem, params);
        }
    }

    private void updateImageViewDrawable(ImageView imageView, Drawable drawable) {
        if (drawable == null) {
            return;
        }
        // A drawable without a constant state cannot be copied, so the ImageView keeps its current
        // image.
        Drawable.ConstantState constantState = drawable.getConstantState();
        if (constantState == null) {
            return;
        }
        // newDrawable().mutate() gives the ImageView its own instance, so later state changes on
        // it do not affect the listener's drawable or other copies.
        imageView.setImageDrawable(constantState.newDrawable().mutate());
    }

    /**
     * 是否使用自定义的打赏图标
     */
    private boolean isAwardCustomIcon(InteractFloatViewListener floatListener) {
        // 检测是否设置了自定义图标回调
        if (CustomSettings.Holder.mSettings.getFloatAwardListener() == null) {
            return false;
        }
        // 检测回调类型是否符合
        int type = floatListener.getInteractFloatViewType();
        // Only float-view types 1 and 2 use the custom award icon, and only when the callback is
        // set.
        return type == 2 || type == 1;
    }

}
