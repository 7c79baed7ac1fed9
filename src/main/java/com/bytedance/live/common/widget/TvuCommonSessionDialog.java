/*
 * Builds a centered modal dialog whose title, message, icon, note line and buttons are each shown
 * or hidden according to what a Builder collected. Builder setters fill its fields, and build()
 * passes the Builder to the constructor. The constructor inflates the layout, styles the window,
 * looks up the views and then runs applyUI. In applyUI the builder's dialog type decides which
 * single button area stays visible: the main button layout, the horizontal two-button row with its
 * top line, or the vertical list. That list starts empty and is filled by setSelectItems; each of
 * its rows runs its listener and then dismisses the dialog.
 */
package com.bytedance.live.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

import com.bytedance.live.common.R;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.utils.StringUtils;

import java.util.List;

public class TvuCommonSessionDialog extends AppCompatDialog {

    private LinearLayout sessionLayoutView;
    private LinearLayout sessionTopLineView;
    private LinearLayout sessionListView;
    private LinearLayout referLayout;

    private LinearLayout firstTextButtonLayout;
    private LinearLayout secondTextButtonLayout;
    private TextView referTextView;
    private TextView firstTextButtonView;
    private TextView secondTextButtonView;

    /**
     * Differs from secondTextButtonView only by letter case. It is bound to session_second_button
     * and is driven by the builder's referTextButton text and listener, not by the two-button row.
     */
    private TextView SecondTextButtonView;

    private ImageView referIconView;
    private MaxHeightScrollView scrollView;

    private TvuCommonWidgetButtonView sessionMainButtonView;

    private LinearLayout mainButtonLayout;
    private LinearLayout twoTextButtonLayout;

    private ImageView sessionIconView;
    private TextView sessionTitleView;
    private TextView sessionMessageView;
    private LinearLayout centerLine;
    /**
     * Dialog types passed to the Builder constructor and read by applyUI's final switch. Any other
     * value leaves all three button areas hidden.
     */
    public static final int TYPE_MAIN_BUTTON_VIEW = 1;
    public static final int TYPE_TRANSVERSE_TWO_TEXTVIEW = 2;
    public static final int TYPE_VERTICAL_ADD_TEXTVIEW = 3;
    /**
     * Bound to the same session_listView as sessionListView; setSelectItems fills it with rows.
     */
    LinearLayout selectLL;

    public TvuCommonSessionDialog(Builder builder) {
        super(builder.context);
        // The layout must be set before any findViewById, and initView must fill the fields that
        // applyUI reads, so these steps stay in this order.
        setContentView(R.layout.tvu_common_session_dialog);
        configDialogStyle();
        selectLL=findViewById(R.id.session_listView);
        initView();
        applyUI(builder);
    }

    private void configDialogStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Zero x/y offsets together with CENTER gravity keep the dialog in the middle of the
        // screen. WRAP_CONTENT lets the window size follow the inflated layout, and the
        // transparent background replaces the window's default one.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    private void initView() {
        sessionLayoutView = findViewById(R.id.session_layout);
        sessionIconView = findViewById(R.id.session_icon);
        sessionTitleView = findViewById(R.id.session_title);
        sessionMessageView = findViewById(R.id.session_message);
        scrollView = findViewById(R.id.scroll);
        //默认为居中展示，当消息超过4行时，将自动变为左对齐
        sessionMessageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // getLineCount is only meaningful after layout, which is why the check runs in a
                // global-layout callback. Removing the listener makes the check run once, so later
                // text changes do not re-evaluate the alignment. Example: five lines give left
                // alignment, four stay centered.
                if (sessionMessageView.getLineCount() > 4) {
                    sessionMessageView.setGravity(Gravity.LEFT|Gravity.START);
                } else {
                    sessionMessageView.setGravity(Gravity.CENTER);
                }
                sessionMessageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        // The message's scroll area is capped at the pixel value SizeUtils.dp2px gives for 200;
        // taller content scrolls inside it.
        scrollView.setMaxHeight(SizeUtils.dp2px(200));

        sessionListView = findViewById(R.id.session_listView);
        SecondTextButtonView = findViewById(R.id.session_second_button);
        referLayout = findViewById(R.id.refer_layout);
        referIconView = findViewById(R.id.refer_icon);
        referTextView = findViewById(R.id.refer_TextView);

        sessionMainButtonView = (TvuCommonWidgetButtonView) findViewById(R.id.session_main_button);

        sessionTopLineView = findViewById(R.id.session_top_line);
        firstTextButtonView = findViewById(R.id.first_text_button);
        secondTextButtonView = findViewById(R.id.second_text_button);
        centerLine = findViewById(R.id.center_line);
        twoTextButtonLayout = findViewById(R.id.two_text_button_layout);
        secondTextButtonLayout = findViewById(R.id.main_layout);
        firstTextButtonLayout = findViewById(R.id.assist_layout);
        twoTextButtonLayout = findViewById(R.id.two_text_button_layout);
        mainButtonLayout = findViewById(R.id.main_button_layout);
    }

    /**
     * Each section follows its builder field. Text that StringUtils.isEmpty rejects hides that
     * section; otherwise the text, color and listener are applied. The builder is read only here,
     * once, at construction.
     */
    private void applyUI(Builder builder) {
        if (!StringUtils.isEmpty(builder.mainButtonText)) {
            sessionMainButtonView.setVisibility(View.VISIBLE);
            sessionMainButtonView.setButtonText(builder.mainButtonText);
            sessionMainButtonView.setOnClickListener(builder.mainButtonOnClickListener);
        } else {
            sessionMainButtonView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder.referText)) {
            referLayout.setVisibility(View.VISIBLE);
            referTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_tertiary));
            referTextView.setText(builder.referText);
            // With no icon given, referIconView keeps the image it was inflated with.
            if (builder.referIconViewId != null) {
                setImageView(referIconView, builder.referIconViewId);
            }
        } else {
            referLayout.setVisibility(View.GONE);
        }

        if (builder.iconImageViewId != null) {
            sessionIconView.setVisibility(View.VISIBLE);
            setImageView(sessionIconView, builder.iconImageViewId);
        } else {
            sessionIconView.setVisibility(View.GONE);
        }

        // Both texts must be non-empty for the row to be configured; if either is missing, the row
        // is hidden. The visibility set in this branch is replaced by the reset further down, so
        // only TYPE_TRANSVERSE_TWO_TEXTVIEW ends up showing the row.
        if (!StringUtils.isEmpty(builder.firstTextButton) && !StringUtils.isEmpty(builder.secondTextButton)) {
            twoTextButtonLayout.setVisibility(View.VISIBLE);
            sessionTopLineView.setVisibility(View.VISIBLE);
            firstTextButtonView.setText(builder.firstTextButton);
            secondTextButtonView.setText(builder.secondTextButton);

            // Listeners are attached to the surrounding layouts (main_layout and assist_layout),
            // not to the TextViews themselves.
            secondTextButtonLayout.setOnClickListener(builder.secondTextButtonOnClickListener);
            firstTextButtonLayout.setOnClickListener(builder.firstTextButtonOnClickListener);

            // The typeface is read before either button is bolded, so both bold variants derive
            // from the same starting typeface. Both buttons start in the secondary color, and a
            // main button switches to bold primary. Both flags may be true.
            Typeface typeface = firstTextButtonView.getTypeface();
            firstTextButtonView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_secondary));
            secondTextButtonView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_secondary));

//设置firstTextButtonView的主按钮
            if (builder.firstIsMainButton) {
                firstTextButtonView.setTypeface(typeface, Typeface.BOLD);
                firstTextButtonView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary));
            }
//设置secondTextButtonView的主按钮
            if (builder.secondIsMainButton) {
                secondTextButtonView.setTypeface(typeface, Typeface.BOLD);
                secondTextButtonView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary));
            }
        } else {
            twoTextButtonLayout.setVisibility(View.GONE);
            sessionTopLineView.setVisibility(View.GONE);
        }

        if (!StringUtils.isEmpty(builder.message)) {
            sessionMessageView.setVisibility(View.VISIBLE);
            sessionMessageView.setText(builder.message);
            secondTextButtonView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_secondary));
        } else {
            sessionMessageView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder.title)) {
            sessionTitleView.setVisibility(View.VISIBLE);
            sessionTitleView.setText(builder.title);
            // A titleColor of 0, which is what setTitle(String) leaves, falls back to the primary
            // text color.
            sessionTitleView.setTextColor(builder.titleColor == 0 ? ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary) : builder.titleColor);
        } else {
            sessionTitleView.setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(builder.referTextButton)) {
            SecondTextButtonView.setVisibility(View.VISIBLE);
            SecondTextButtonView.setText(builder.referTextButton);
            SecondTextButtonView.setTextColor(ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_secondary));
            SecondTextButtonView.setOnClickListener(builder.referTextButtonOnClickListener);
        } else {
            SecondTextButtonView.setVisibility(View.GONE);
        }
        // Hides all three button areas and the top line so that the switch below alone decides
        // which one shows, whatever the branches above set.
        sessionListView.setVisibility(View.GONE);
        mainButtonLayout.setVisibility(View.GONE);
        sessionTopLineView.setVisibility(View.GONE);
        twoTextButtonLayout.setVisibility(View.GONE);

        switch (builder.dialogType) {
            case TYPE_MAIN_BUTTON_VIEW:
                mainButtonLayout.setVisibility(View.VISIBLE);
                break;
            case TYPE_TRANSVERSE_TWO_TEXTVIEW:
                twoTextButtonLayout.setVisibility(View.VISIBLE);
                sessionTopLineView.setVisibility(View.VISIBLE);
                break;
            case TYPE_VERTICAL_ADD_TEXTVIEW:
                sessionListView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * An Integer is used as a resource id and a Drawable is set directly. Any other object, null
     * included, leaves the ImageView unchanged.
     */
    private void setImageView(ImageView imageView, Object idOrDrawable) {
        if (idOrDrawable instanceof Integer) {
            imageView.setImageResource((Integer) idOrDrawable);
        } else if (idOrDrawable instanceof Drawable) {
            imageView.setImageDrawable((Drawable) idOrDrawable);
        }
    }

    /**
     * Collects the settings for a dialog. Setters return the builder for chaining and can be
     * called in any order before build(). Fields left unset stay null, 0 or false, which applyUI
     * treats as hidden or default.
     */
    public static class Builder {

        private Context context;

        private String title = null;
        private String message = null;
        private int titleColor;

        private String secondTextButton = null;
        private String firstTextButton = null;
        private String referText = null;
        private String mainButtonText = null;
        private String referTextButton = null;
        private int dialogType;

        private View.OnClickListener secondTextButtonOnClickListener;
        private View.OnClickListener firstTextButtonOnClickListener;
        private View.OnClickListener referTextButtonOnClickListener;


        private boolean firstIsMainButton;
        private boolean secondIsMainButton;
        //        菜单样式或者图标
        private Object referIconViewId;
        /**
         * Either an Integer resource id or a Drawable; setImageView ignores other types.
         */
        private Object iconImageViewId;
        private View.OnClickListener mainButtonOnClickListener;

        /**
         * The text appears on session_second_button. Empty text hides that view even when a
         * listener is given.
         */
        public Builder setReferTextButtonOnClickListener(@NonNull View.OnClickListener listener, String btnText) {
            this.referTextButton = btnText;
            this.referTextButtonOnClickListener = listener;
            return this;
        }

        //        设置主按钮的点击监听和按钮文字
        public Builder setMainButtonOnClickListener(@NonNull View.OnClickListener listener, String btnText) {
            // Empty text hides the main button view whatever listener is passed.
            this.mainButtonText = btnText;
            this.mainButtonOnClickListener = listener;
            return this;
        }

        //        设置说明icon 和 文字
        public Builder setReferText(String referText, Object referIconViewId) {
            this.referText = referText;
            this.referIconViewId = referIconViewId;
            return this;
        }

        //        设置横排两个按钮点击监听和按钮文字
//        第一个按钮是否为主按钮
        public Builder setFirstTextButtonOnClickListener(@NonNull View.OnClickListener listener, String btnText, boolean isMainButton) {
            this.firstTextButton = btnText;
            this.firstTextButtonOnClickListener = listener;
            this.firstIsMainButton = isMainButton;
            return this;
        }

        //        设置横排第二个按钮点击监听和按钮文字
//        第二个按钮是否为主按钮
        public Builder setSecondTextButtonOnClickListener(@NonNull View.OnClickListener listener, String btnText, boolean isMainButton) {
            this.secondTextButton = btnText;
            this.secondTextButtonOnClickListener = listener;
            this.secondIsMainButton = isMainButton;
            return this;
        }


        //        设置图标，可为资源ID或Drawable
        public Builder setIconImageViewId(Object iconImageViewId) {
            this.iconImageViewId = iconImageViewId;
            return this;
        }

        //        设置标题
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(String title, int titleColor) {
            this.title = title;
            this.titleColor = titleColor;
            return this;
        }

        //        设置消息内容
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        //        设置dialog类型
        public Builder(Context context, int type) {
            // type should be one of the TYPE_ constants, and it cannot be changed afterwards. The
            // context becomes the dialog's context.
            this.dialogType = type;
            this.context = context;
        }

        public TvuCommonSessionDialog build() {
            // Each call creates a new dialog and keeps only the latest one for dismiss(). Setter
            // calls made after build() do not affect a dialog that has already been built.
            dialog = new TvuCommonSessionDialog(this);
            return (TvuCommonSessionDialog) dialog;
        }

        public void dismiss() {
            // Does nothing before build() or while the latest dialog is not showing. Earlier
            // dialogs built by this builder are not tracked.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }

        private Dialog dialog;
    }

    /**
     * Replaces the list's contents. Existing children are removed first, so repeated calls do not
     * append. Each item then adds a thin divider followed by a row dp2px(48) tall, so every row,
     * the first included, has a divider above it. The list is visible only for
     * TYPE_VERTICAL_ADD_TEXTVIEW. Returns this for chaining.
     */
    public TvuCommonSessionDialog setSelectItems(List<SelectItem> selectItemList) {
        selectLL.removeAllViews();
        for (int i = 0; i < selectItemList.size(); i++) {
            SelectItem selectItem = selectItemList.get(i);
            View viewLine = new View(getContext());
            viewLine.setBackgroundColor(Color.parseColor("#1F161823"));
            selectLL.addView(viewLine, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(.5f)));
            TextView tvItem = new TextView(getContext());
            tvItem.setTextSize(15);
            tvItem.setTextColor(Color.parseColor("#BF161823"));
            tvItem.setGravity(Gravity.CENTER);
            tvItem.setText(selectItem.text);
            // Runs the item's listener first and then dismisses the dialog. clickListener is
            // called without a null check, so every item needs one.
            tvItem.setOnClickListener(v->{
                selectItem.clickListener.onClick(v);
                dismiss();
            });
            // Main items switch to bold text and a different text color.
            if(selectItem.isMainButton){
                tvItem.setTypeface(null,Typeface.BOLD);
                tvItem.setTextColor(Color.parseColor("#161823"));
            }
            selectLL.addView(tvItem, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(48)));
        }
        return this;
    }

    /**
     * Holds one list row. Its package-private fields are read by setSelectItems.
     */
    public static class SelectItem {
        String text;
        View.OnClickListener clickListener;
        boolean isMainButton;

        public SelectItem(boolean isMainButton, String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
            this.isMainButton = isMainButton;
        }
    }


}
