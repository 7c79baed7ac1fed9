/*
 * Builds a bottom-anchored action menu dialog from a list of MenuParams. The constructor inflates
 * the bound layout, picks the dark or light palette, paints the rounded root, builds one clickable
 * row per entry plus a cancel row, and then sizes the window to the screen width. Each row shows
 * an optional icon, a bold title and a muted description. Rows with their own View.OnClickListener
 * use it; the others carry their list index as a tag and report it through the shared
 * OnItemClickListener. Each MenuParams keeps a reference to its built row, which setSelect and
 * setOnItemClickListener use afterwards.
 */
package com.bytedance.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.databinding.DataBindingUtil;

import com.bytedance.live.common.R;
import com.bytedance.live.common.databinding.TvuCommonWidgetActionMenuDialogBinding;
import com.bytedance.live.common.utils.CollectionUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;
import com.bytedance.live.common.utils.ViewUtils;

import java.util.List;

/**
 * 功能菜单弹窗<br/>
 *
 */
@SuppressWarnings("self-type-check")
public class TvuCommonWidgetActionMenuDialog extends Dialog {
    /**
     * Binding gives access to linearRoot (rounded background), linearContainer (menu rows) and
     * linearBottom (cancel area).
     */
    private final TvuCommonWidgetActionMenuDialogBinding mBinding;

    /**
     * Static, so the latest setTheme call on any instance sets it for all. It is also the cancel
     * text colour and the fallback for MenuParams without an explicit colour.
     */
    @ColorInt
    private static int textColor;
    @ColorInt
    private int dialogBgColor;
    @ColorInt
    private int partingLineColor;
    @ColorInt
    private int cancelPartingLineColor;
    /**
     * Title size in sp: 15 in dark mode, 17 in light mode. Descriptions use a fixed 13.
     */
    private int menuTextSize;
    private String bottomButtonText;

    /**
     * May be null, in which case clicks on index-tagged rows do nothing.
     */
    OnItemClickListener mOnItemClickListener;
    Context mContext;
    private List<MenuParams> menuParamsList;
    /**
     * Fixed at construction. It decides whether rows get selector backgrounds and whether they are
     * wrapped in a padded inner layout.
     */
    private boolean isDark;

    View.OnClickListener myClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // The tag is the Integer row index set when the row was built, unboxed here. Only
                // rows without their own listener carry this listener and a tag.
                mOnItemClickListener.onItem((int) v.getTag());
            }
        }
    };

    /**
     * Leaves the item listener null; it can be supplied later through setOnItemClickListener.
     */
    public TvuCommonWidgetActionMenuDialog(Context context, List<MenuParams> menuParamsList, String bottomButtonText,
                                           boolean isDark) {
        this(context, menuParamsList, bottomButtonText, isDark, null);
    }

    public TvuCommonWidgetActionMenuDialog(Context context, List<MenuParams> menuParamsList, String bottomButtonText,
                                           boolean isDark, OnItemClickListener onItemClickListener) {
        super(context);
        this.mOnItemClickListener = onItemClickListener;
        this.mContext = context;
        this.menuParamsList = menuParamsList;
        this.isDark = isDark;
        this.bottomButtonText = bottomButtonText;
        // Inflating against a throwaway FrameLayout without attaching gives the root its XML
        // layout params before setContentView.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.tvu_common_widget_action_menu_dialog, new FrameLayout(mContext), false);
        setContentView(mBinding.getRoot());
        // The palette must be chosen before the root background and the rows are built, since both
        // read these colours.
        setTheme(isDark);
        ViewUtils.setViewBackground(mBinding.linearRoot, dialogBgColor, SizeUtils.dp2px(12), false);
        setMenuList(menuParamsList);
        configDialogStyle();
    }

    /**
     * Only updates the palette fields. It does not change the isDark field or views already built,
     * so a later call affects only views created afterwards.
     */
    public void setTheme(boolean isDark) {
        if (isDark) {
            textColor = Color.parseColor("#FFFFFF");
            dialogBgColor = Color.parseColor("#2D2E2F");
            partingLineColor = Color.parseColor("#2D2E2F");
            cancelPartingLineColor = Color.parseColor("#08FFFFFF");
            menuTextSize = 15;
        } else {
            textColor = Color.parseColor("#161823");
            dialogBgColor = Color.parseColor("#FFFFFF");
            partingLineColor = Color.parseColor("#0D161823");
            cancelPartingLineColor = Color.parseColor("#0D161823");
            menuTextSize = 17;
        }
    }

    /**
     * Each call appends rows to the existing views and adds another cancel row. The menuParamsList
     * field keeps the constructor's list, so setSelect and setOnItemClickListener index that list.
     * Null or empty input returns early, and no cancel row is added.
     */
    public TvuCommonWidgetActionMenuDialog setMenuList(List<MenuParams> menuParamsList) {
        if (CollectionUtil.isCollectionEmpty(menuParamsList)) {
            return this;
        }
        int dp16 = SizeUtils.dp2px(16);
        LinearLayout outLinear = new LinearLayout(getContext());
        outLinear.setGravity(Gravity.CENTER);
        outLinear.setPadding(dp16, dp16, dp16, dp16);
        outLinear.setOrientation(LinearLayout.VERTICAL);

        for (int i = 0; i < menuParamsList.size(); i++) {
            boolean isFirst = i == 0;
            LinearLayout linearLayout = createLinearLayout(isFirst);
            MenuParams menuParams = menuParamsList.get(i);

            // -1 is the no-icon default of MenuParams; any other value is used as a drawable
            // resource.
            if (menuParams.iconResource != -1) {
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ImageView imageView = new ImageView(getContext());
                imageView.setImageResource(menuParams.iconResource);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(SizeUtils.dp2px(32),
                        SizeUtils.dp2px(32));
                layoutParams.rightMargin = SizeUtils.dp2px(4);

                linearLayout.addView(imageView, layoutParams);
                linearLayout.addView(createMenuText(menuParams.menuText, menuParams.getMenuTextColor()),
                        getLinearLayoutParams());
            } else {
                linearLayout.setOrientation(LinearLayout.VERTICAL);

                // With no title, the description takes its place and may wrap to two lines; under
                // a title it is limited to one.
                if (StringUtils.isEmpty(menuParams.menuText)) {
                    linearLayout.addView(createDescriptionText(menuParams.menuDescription, 2),
                            getLinearLayoutParams());
                } else {
                    linearLayout.addView(createMenuText(menuParams.menuText, menuParams.getMenuTextColor()),
                            getLinearLayoutParams());

                    if (!StringUtils.isEmpty(menuParams.menuDescription)) {
                        linearLayout.addView(createDescriptionText(menuParams.menuDescription, 1),
                                getLinearLayoutParams());
                    }
                }
            }

            // Example: with three entries where only the second has its own listener, rows 0 and 2
            // are tagged 0 and 2 and report those indices, while row 1 only runs its own listener.
            if (menuParams.onClickListener != null) {
                linearLayout.setOnClickListener(menuParams.onClickListener);
            } else {
                linearLayout.setTag(i);
                linearLayout.setOnClickListener(myClickListener);
            }

            if (!isFirst) {
                addPartingLine(mBinding.linearContainer);
            }
            // Stored so that setSelect and setOnItemClickListener can reach the row later.
            menuParams.linearLayout = linearLayout;
            // Dark rows collect in outLinear, which pads them by 16dp on every side and is added
            // to the container once, after the loop.
            if (isDark) {
                outLinear.addView(linearLayout, getContainerLayoutParams());
            } else {
                mBinding.linearContainer.addView(linearLayout, getContainerLayoutParams());
            }

        }

        if (isDark) {
            mBinding.linearContainer.addView(outLinear, getContainerLayoutParams());
        }

        addCancel();
        return this;
    }

    /**
     * The transparent window background lets the rounded root show through. The width is the full
     * display width in pixels, the height wraps the content, and the window is anchored to the
     * bottom.
     */
    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setDimAmount(0.34f);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        lp.width = dm.widthPixels;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.TVUCommonDialogAnimation);
    }

    /**
     * The 0.5dp thickness is converted to pixels by SizeUtils.dp2px.
     */
    private void addPartingLine(LinearLayout linearLayout) {
        View partingLine = new View(getContext());
        partingLine.setBackgroundColor(partingLineColor);
        linearLayout.addView(partingLine,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(0.5f)));
    }

    /**
     * An 8dp spacer in cancelPartingLineColor separates the menu from the cancel row. The cancel
     * row only dismisses the dialog and never reports through OnItemClickListener. In light mode
     * it gets the non-corner selector, because isFirst is false.
     */
    private void addCancel() {
        LinearLayout cancelLinearLayout = createLinearLayout(false);
        View partingLine = new View(getContext());
        partingLine.setBackgroundColor(cancelPartingLineColor);
        mBinding.linearBottom.addView(partingLine,
                new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(8)));
        cancelLinearLayout.addView(createMenuText(bottomButtonText, textColor), getLinearLayoutParams());
        cancelLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        mBinding.linearBottom.addView(cancelLinearLayout, getContainerLayoutParams());
    }

    private LinearLayout.LayoutParams getLinearLayoutParams() {
        return new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    private LinearLayout.LayoutParams getContainerLayoutParams() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Padding is 24dp horizontally and 16dp vertically. Dark rows get no background; light rows
     * get a selector, with a separate corner variant for the first row.
     */
    private LinearLayout createLinearLayout(boolean isFirst) {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setGravity(Gravity.CENTER);
        linearLayout.setPadding(SizeUtils.dp2px(24), SizeUtils.dp2px(16),
                SizeUtils.dp2px(24), SizeUtils.dp2px(16));
        if (!isDark) {
            if (isFirst) {
                linearLayout.setBackgroundResource(R.drawable.tvu_common_action_menu_item_bg_corner_selector);
            } else {
                linearLayout.setBackgroundResource(R.drawable.tvu_common_action_menu_item_bg_selector);
            }
        }

        return linearLayout;
    }

    /**
     * index must be valid for the constructor's list and that row must already be built, otherwise
     * get throws or the row is null. It replaces the row's background, including any light-mode
     * selector, with a fixed colour and an 8dp radius; nothing here clears an earlier selection.
     */
    public void setSelect(int index) {
        ViewUtils.setViewBackground(menuParamsList.get(index).linearLayout,
                Color.parseColor("#33FFFFFF"), SizeUtils.dp2px(8));
    }

    /**
     * 创建描述文字<br/>
     *
     * @param shapeBg  描述内容 <br/>
     * @param maxLines 最大行数 <br/>
     * @return View
     */
    private TextView createDescriptionText(String shapeBg, final int maxLines) {
        // Light-mode example: textColor 0xFF161823 masked to 0x00161823, then ORed with
        // 0x99000000, gives 0x99161823, so only the alpha byte changes.
        TextView descriptionTxT = new TextView(getContext());
        // Description colour is the theme text colour at the fixed description alpha.
        descriptionTxT.setTextColor((textColor & 0x00FFFFFF) | 0x99000000);
        descriptionTxT.setText(shapeBg);
        descriptionTxT.setTextSize(13);
        descriptionTxT.setGravity(Gravity.CENTER);
        descriptionTxT.setMaxLines(maxLines);
        return descriptionTxT;
    }

    /**
     * 创建内容菜单文字<br/>
     *
     * @param menuText      功能菜单名称<br/>
     * @param menuTextColor 功能菜单字体颜色<br/>
     * @return View
     */
    private TextView createMenuText(String menuText, final int menuTextColor) {
        // Title size comes from the theme's menuTextSize, which setTextSize reads as sp.
        TextView menuTxT = new TextView(getContext());
        menuTxT.setTextColor(menuTextColor);
        menuTxT.setText(menuText);
        menuTxT.setTextSize(menuTextSize);
        menuTxT.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        return menuTxT;
    }

    /**
     * Re-tags every row without its own listener, so the new listener receives indices. Needs the
     * rows already built, so it fails if the list was empty.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // A null list throws at size(), while an empty list simply tags nothing. Rows take their
        // index in menuParamsList as the tag.
        this.mOnItemClickListener = onItemClickListener;

        for (int i = 0; i < menuParamsList.size(); i++) {
            if (menuParamsList.get(i).onClickListener == null) {
                menuParamsList.get(i).linearLayout.setTag(i);
                menuParamsList.get(i).linearLayout.setOnClickListener(myClickListener);
            }
        }
    }

    /**
     * 功能菜单的item 点击监听事件<br/>
     */
    public interface OnItemClickListener {
        /**
         * item点击<br/>
         *
         * @param position 返回的位置<br/>
         */
        void onItem(int position);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The list and item listener are kept, so the dialog can be shown again.
    }

    /**
     * 弹框用到的实体参数<br/>
     */
    public static class MenuParams {
        /**
         * 文字<br/>
         */
        String menuText;
        /**
         * 文字颜色<br/>
         */
        @ColorInt
        private int menuTextColor;
        /**
         * 点击事件<br/>
         */
        View.OnClickListener onClickListener;

        /**
         * view<br/>
         */
        LinearLayout linearLayout;

        /**
         * 描述<br/>
         */
        String menuDescription;

        /**
         * icon<br/>
         */
        int iconResource = -1;

        /**
         * Leaves the colour at 0 and the icon at -1, so the row uses the theme text colour and
         * shows no icon.
         */
        public MenuParams(String menuText) {
            this.menuText = menuText;
        }

        public MenuParams(String menuText, @ColorInt int menuTextColor, String menuDescription) {
            this.menuText = menuText;
            this.menuTextColor = menuTextColor;
            this.menuDescription = menuDescription;
        }

        public MenuParams(String menuText, String menuDescription) {
            this.menuText = menuText;
            this.menuDescription = menuDescription;
        }

        /**
         * The int here is an icon resource, not a colour; a colour goes through the three- or
         * four-argument constructors.
         */
        public MenuParams(String menuText, int iconResource) {
            this.menuText = menuText;
            this.iconResource = iconResource;
        }

        public MenuParams(String menuText, @ColorInt int menuTextColor, String menuDescription, int iconResource) {
            this.menuText = menuText;
            this.menuTextColor = menuTextColor;
            this.menuDescription = menuDescription;
            this.iconResource = iconResource;
        }

        public String getMenuText() {
            return menuText;
        }

        public void setMenuText(String menuText) {
            this.menuText = menuText;
        }

        /**
         * 0 counts as unset, so the current static textColor is copied in and kept. Later theme
         * changes then no longer affect this entry, and an explicit colour value of 0 is always
         * replaced.
         */
        public int getMenuTextColor() {
            if (menuTextColor == 0) {
                menuTextColor = textColor;
            }
            return menuTextColor;
        }

        /**
         * Takes effect only if set before the row is built; setting 0 brings back the theme
         * fallback on the next read.
         */
        public void setMenuTextColor(int menuTextColor) {
            this.menuTextColor = menuTextColor;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public String getMenuDescription() {
            return menuDescription;
        }

        public void setMenuDescription(String menuDescription) {
            this.menuDescription = menuDescription;
        }

        public int getIconResource() {
            return iconResource;
        }

        /**
         * Passing -1 removes the icon. The value is read only when setMenuList builds the row.
         */
        public void setIconResource(@DrawableRes int iconResource) {
            this.iconResource = iconResource;
        }
    }
}
