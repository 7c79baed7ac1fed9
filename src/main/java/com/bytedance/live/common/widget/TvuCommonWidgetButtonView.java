/*
 * Builds a themed button with press feedback. The constructor inflates the layout, then reads
 * text, type, size type and light/dark icon ids from XML into fields and calls updateUIAttrs. That
 * method maps the size type to height, text, icon and corner values, setButtonType picks colors
 * and loading icons for the type and theme, and applyUIAttrs pushes all fields onto the child
 * views, alpha, enabled flag and spinner. Each public setter, theme change and attach reruns this
 * whole chain, so the fields hold the full state. Touch dispatch sets isTouching, which
 * dispatchDraw uses to paint a translucent rounded overlay.
 */
package com.bytedance.live.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.bytedance.live.common.R;
import com.bytedance.live.common.consts.UIConst;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.common.widget.ui.WidgetThemeModel;

/**
 * 按钮控件。
 *
 */

public class TvuCommonWidgetButtonView extends LinearLayout implements WidgetThemeModel.OnThemeChangeListener {

    //主要按钮
    public final static int TYPE_MAIN = 1;
    //次要按钮
    public final static int TYPE_SECONDARY = 2;
    //普通按钮
    public final static int TYPE_ORDINARY = 3;
    //描边按钮
    public final static int TYPE_LINE = 4;
    //没有任何状态
    public static int STATE_NORMAL = 0;
    //不可用 设置透明度，无阴影和波纹
    public static int STATE_IS_ENABLED = 1;
    //加载中状态
    public static int STATE_IS_LOADING = 2;

    /**
     * Child views found once in initView; applyUIAttrs dereferences all of them, so it must not
     * run before initView has found them.
     */
    private TextView buttonText;
    private ImageView buttonLoadingIcon;
    private ImageView buttonLeftIcon;
    private ImageView buttonRightIcon;
    private ConstraintLayout rootLayout;

    /**
     * Expected to be one of the TYPE_ constants; any other value falls through setButtonType's
     * switch and leaves a transparent background with no stroke.
     */
    private int buttonType;
    /**
     * STATE_IS_ENABLED dims to 0.4 alpha and disables clicks, STATE_IS_LOADING disables clicks and
     * shows the spinning icon, and STATE_NORMAL re-enables.
     */
    private int buttonState = STATE_NORMAL;
    /**
     * Written by dispatchTouchEvent and read by dispatchDraw to decide whether to paint the press
     * overlay.
     */
    private boolean isTouching = false;
    /**
     * Recreated on every applyUIAttrs call, along with rectF, and used only in dispatchDraw.
     */
    private Paint overlayPaint;
    private RectF rectF;

    /**
     * Height in dp, converted to pixels in setButtonHeight.
     */
    private int buttonSize;
    //圆角半径
    private int radiusCount = 8;
    /**
     * The initial values of iconSize, textSize and radiusCount apply to SIZE_LARGE and
     * SIZE_MEDIUM, because only SIZE_SMALL and SIZE_TINY assign them.
     */
    private int iconSize = 16;
    private int textSize = 15;
    private int backRoundColor = 0;
    private int strokeColor = 0;
    private float strokeWidth = 0;
    private int textColor = 0;
    /**
     * Alpha out of 255 for the black press overlay. TYPE_MAIN sets it to 31, and no other type
     * assigns it.
     */
    private int onClickAlpha = 13;

    private String buttonTextString = null;
    private int buttonSizeType;
    /**
     * Icon ids of 0 mean no icon: applyUIAttrs hides the left or right ImageView when the id
     * chosen for the current theme is 0.
     */
    private int leftDarkIconId = 0;
    private int leftShallowIconId = 0;
    private int rightDarkIconId = 0;
    private int rightShallowIconId = 0;
    private int loadingDarkIconId = 0;
    private int loadingShallowIconId = 0;

    /**
     * Reused and mutated in place by applyUIAttrs whenever no custom background is set.
     */
    GradientDrawable backgroundDrawable = new GradientDrawable();
    /**
     * When non-null, it replaces the generated drawable, and the type colors and radius are not
     * drawn. updateUIAttrs passes it back into setButtonType, so it survives state and theme
     * changes.
     */
    private GradientDrawable customBackgroundDrawable;


    /**
     * These size types map to heights of 44, 36, 28 and 24 dp in updateUIAttrs.
     */
    private final static int SIZE_LARGE = 1;
    private final static int SIZE_MEDIUM = 2;
    private final static int SIZE_SMALL = 3;
    private final static int SIZE_TINY = 4;

    /**
     * Mode 0 selects the shallow icon ids and mode 1 the dark ones. setButtonType re-reads it from
     * the singleton each time.
     */
    private int themeModel = WidgetThemeModel.getInstance().getThemeMode();


    public TvuCommonWidgetButtonView(Context context) {
        this(context, null);
    }

    public TvuCommonWidgetButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TvuCommonWidgetButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // Because attachToRoot is true, inflate returns this view, so the lookups below search the
        // inflated children.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tvu_common_widget_button_view, this, true);

        buttonText = view.findViewById(R.id.button_text);
        buttonLoadingIcon = view.findViewById(R.id.button_loading_icon);
        buttonLeftIcon = view.findViewById(R.id.button_left_icon);
        buttonRightIcon = view.findViewById(R.id.button_right_icon);
        rootLayout = view.findViewById(R.id.root_bg_layout);
        /*bind attrs*/

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TvuCommonWidgetButtonView);

        // May be null when the attribute is absent, and then setText in applyUIAttrs shows no
        // text.
        buttonTextString = typedArray.getString(R.styleable.TvuCommonWidgetButtonView_tvu_common_text);

        // The default of 1 is TYPE_MAIN.
        buttonType = typedArray.getInt(R.styleable.TvuCommonWidgetButtonView_tvu_common_buttonType, 1);

        // With no attribute given, the button starts as SIZE_LARGE (1).
        buttonSizeType = typedArray.getInt(R.styleable.TvuCommonWidgetButtonView_tvu_common_buttonSizeType, SIZE_LARGE);

        //深色主题使用的图标
        rightDarkIconId = typedArray.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_darkIconRight, 0);
        leftDarkIconId = typedArray.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_darkIconLeft, 0);
        loadingDarkIconId = typedArray.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_darkLoadingIcon, 0);

        //浅色主题使用的图标
        rightShallowIconId = typedArray.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_shallowIconRight, 0);
        leftShallowIconId = typedArray.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_shallowIconLeft, 0);
        loadingShallowIconId = typedArray.getResourceId(R.styleable.TvuCommonWidgetButtonView_tvu_common_shallowLoadingIcon, 0);

        typedArray.recycle();

        //适配大小
        updateUIAttrs();

        // Registered here and again on every attach; removed on detach.
        WidgetThemeModel.getInstance().addListener(this);
    }

    /**
     * setButtonType fetches the mode from the singleton again, so the mode argument only matters
     * until that call overwrites it.
     */
    @Override
    public void onThemeChange(int mode) {
        themeModel = mode;
        updateUIAttrs();
    }

    /**
     * A size type outside 1–4 leaves buttonSize unchanged (initially 0), giving a zero-height root
     * layout.
     */
    private void updateUIAttrs() {
        switch (buttonSizeType) {
            case SIZE_LARGE:
                buttonSize = 44;
                break;
            case SIZE_MEDIUM:
                buttonSize = 36;
                break;
            case SIZE_SMALL:
                buttonSize = 28;
                textSize = 13;
                iconSize = 12;
                radiusCount = 4;
                break;
            case SIZE_TINY:
                buttonSize = 24;
                textSize = 12;
                iconSize = 12;
                radiusCount = 4;
                break;
        }
        setButtonType(buttonType, customBackgroundDrawable);
    }

    public void setButtonType(int type) {
        // Passing null drops any custom background set earlier and returns to the generated
        // drawable.
        setButtonType(type, null);
    }

    /**
     * Resets the stroke and colors to transparent before the switch, so a theme mode other than 0
     * or 1 keeps them transparent. textColor is not reset, so such a mode keeps the previous text
     * color.
     */
    public void setButtonType(int type, GradientDrawable backgroundDrawable) {
        themeModel = WidgetThemeModel.getInstance().getThemeMode();

        customBackgroundDrawable = backgroundDrawable;

        this.buttonType = type;
        this.strokeWidth = 0;
        this.backRoundColor = Color.parseColor("#00000000");
        this.strokeColor = Color.parseColor("#00000000");
        switch (type) {
            case TYPE_SECONDARY:
                textColor = UIConst.subjectColor;
                if (themeModel == 0) {
                    // adjustAlpha scales only the alpha channel. For a fully opaque subject color,
                    // 255 × 0.08 = 20.4 rounds to 20 in light mode, and 255 × 0.2 = 51 in dark
                    // mode.
                    backRoundColor = adjustAlpha(UIConst.subjectColor, 0.08f);
                } else if (themeModel == 1) {
                    backRoundColor = adjustAlpha(UIConst.subjectColor, 0.2f);
                }
                // Only the red and blue subject colors pick a loading icon here. Any other subject
                // color keeps whatever loading ids were set before.
                if (UIConst.subjectColor == UIConst.SUBJECT_COLOR_RED) {
                    loadingShallowIconId = R.drawable.tvu_common_red_loading_icon;
                    loadingDarkIconId = R.drawable.tvu_common_red_loading_icon;
                } else if (UIConst.subjectColor == UIConst.SUBJECT_COLOR_BLUE) {
                    loadingShallowIconId = R.drawable.tvu_common_blue_loading_icon;
                    loadingDarkIconId = R.drawable.tvu_common_blue_loading_icon;
                }
                break;
            case TYPE_LINE:
                // In light mode the line button keeps its transparent fill and shows only a 0.5dp
                // border.
                if (themeModel == 0) {
                    loadingShallowIconId = R.drawable.tvu_common_black_loading_icon;
                    strokeColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_line_secondary);
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_text_primary);
                } else if (themeModel == 1) {
                    loadingDarkIconId = R.drawable.tvu_common_white_loading_icon;
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_const_text_inverse);
                    backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_white06);

                    // In dark mode, a button in STATE_IS_ENABLED swaps in a lighter stroke and a
                    // card-stroke fill, so the state must be set before this runs. setButtonState
                    // guarantees this by re-entering through updateUIAttrs.
                    if (buttonState == STATE_IS_ENABLED) {
                        strokeColor = ContextCompat.getColor(getContext(), R.color.tvu_common_white20);
                        backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_line_card_stroke);
                    } else {
                        strokeColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_line_card_stroke);
                    }
                }
                strokeWidth = 0.5f;
                break;
            case TYPE_ORDINARY:
                if (themeModel == 0) {
                    backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_bg_input);
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_bg_primary);
                    loadingShallowIconId = R.drawable.tvu_common_black_loading_icon;
                } else if (themeModel == 1) {
                    loadingDarkIconId = R.drawable.tvu_common_white_loading_icon;
                    backRoundColor = ContextCompat.getColor(getContext(), R.color.tvu_common_dark_bg_input3);
                    textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_bg_card_solid);
                }
                break;
            case TYPE_MAIN:
                // Loading ids set here and in the other branches overwrite values passed to
                // setLoadingIcon, because every setter reaches this method.
                onClickAlpha = 31;
                backRoundColor = UIConst.subjectColor;
                textColor = ContextCompat.getColor(getContext(), R.color.tvu_common_light_const_text_inverse);
                loadingDarkIconId = R.drawable.tvu_common_white_loading_icon;
                loadingShallowIconId = R.drawable.tvu_common_white_loading_icon;
                break;
        }

        applyUIAttrs();
    }

    // 调整颜色的透明度
    private int adjustAlpha(int color, float alphaFactor) {
        // Example with 0.5 on alpha 200: 200 × 0.5 = 100, and the RGB channels are kept as they
        // are.
        int alpha = Math.round(Color.alpha(color) * alphaFactor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    private void applyUIAttrs() {
        // Stay 0 when the theme mode is neither 0 nor 1, which hides the left and right icons and
        // clears the loading image.
        int loadingIcon = 0;
        int leftIcon = 0;
        int rightIcon = 0;
        if (themeModel == 0) {
            loadingIcon = loadingShallowIconId;
            leftIcon = leftShallowIconId;
            rightIcon = rightShallowIconId;
        } else if (themeModel == 1) {
            loadingIcon = loadingDarkIconId;
            leftIcon = leftDarkIconId;
            rightIcon = rightDarkIconId;
        }

        buttonText.setText(buttonTextString);

        buttonText.setTextSize(textSize);

        setIconSize(buttonRightIcon, iconSize);

        setIconSize(buttonLeftIcon, iconSize);

        setIconSize(buttonLoadingIcon, iconSize);

        buttonLoadingIcon.setImageResource(loadingIcon);

        // The loading icon is hidden by default and shown again only in the STATE_IS_LOADING
        // branch below.
        buttonLoadingIcon.setVisibility(GONE);
        //如果自定义了的话，这里不改动
        if (customBackgroundDrawable != null) {
            rootLayout.setBackground(customBackgroundDrawable);
        } else {
            backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
            backgroundDrawable.setColor(backRoundColor);
            // A strokeWidth of 0, which every type except TYPE_LINE gets, draws no border.
            backgroundDrawable.setStroke(SizeUtils.dp2px(strokeWidth), strokeColor);
            backgroundDrawable.setCornerRadius(SizeUtils.dp2px(radiusCount));
            rootLayout.setBackground(backgroundDrawable);
        }


        setButtonHeight(buttonSize);//按钮高度

        buttonText.setTextColor(textColor);

        if (rightIcon != 0) {
            buttonRightIcon.setVisibility(VISIBLE);
            buttonRightIcon.setImageResource(rightIcon);
        } else {
            buttonRightIcon.setVisibility(GONE);
        }
        if (leftIcon != 0) {
            buttonLeftIcon.setVisibility(VISIBLE);
            buttonLeftIcon.setImageResource(leftIcon);
        } else {
            buttonLeftIcon.setVisibility(GONE);
        }
        //波纹
        overlayPaint = new Paint();
        overlayPaint.setColor(Color.parseColor("#000000")); // 设置颜色为黑色
        overlayPaint.setAlpha(onClickAlpha); // 设置透明度，可以根据需求调整
        overlayPaint.setAntiAlias(true);
        rectF = new RectF();

        //对于特殊状态进行更改
        if (buttonState == STATE_IS_ENABLED) {
            buttonText.setVisibility(VISIBLE);
            buttonLoadingIcon.setVisibility(GONE);
            setAlpha(0.4f);
            setEnabled(false);
            buttonLoadingIcon.clearAnimation();
        }

        if (buttonState == STATE_IS_LOADING) {
            // Rotates around the icon's center, one full turn per 1000 ms, repeating until
            // clearAnimation is called in another state.
            Animation rotateAnim = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnim.setDuration(1000);
            rotateAnim.setRepeatCount(Animation.INFINITE);

            setAlpha(1.0f);
            setEnabled(false);

            buttonLoadingIcon.setAnimation(rotateAnim);
            buttonText.setVisibility(GONE);
            buttonLoadingIcon.setVisibility(VISIBLE);
            buttonLeftIcon.setVisibility(GONE);
            buttonRightIcon.setVisibility(GONE);
        } else if (buttonState == STATE_NORMAL) {
            setEnabled(true);
            setAlpha(1.0f);
            buttonLoadingIcon.clearAnimation();
            buttonLoadingIcon.setVisibility(GONE);
            buttonText.setVisibility(VISIBLE);
        }
    }

    /**
     * Relies on rootLayout already having layout params from inflation, and converts the dp height
     * to pixels.
     */
    private void setButtonHeight(int height) {
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = SizeUtils.dp2px(height);
        rootLayout.setLayoutParams(layoutParams);
    }

    /**
     * Skips views without layout params instead of throwing.
     */
    private void setIconSize(ImageView imageView, int iconSize) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams != null) {
            int size = SizeUtils.dp2px(iconSize);
            layoutParams.width = size;
            layoutParams.height = size;
            imageView.setLayoutParams(layoutParams);
            imageView.requestLayout();
        }
    }

    /**
     * Draws after the children, so the overlay covers the text and icons. It appears only in
     * STATE_NORMAL, so disabled or loading buttons show no press.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (isTouching && buttonState == STATE_NORMAL) {
            // The rectangle spans this whole view, and its corners use the same radius as the
            // background.
            rectF.set(0, 0, getWidth(), getHeight());
            canvas.drawRoundRect(rectF, SizeUtils.dp2px(radiusCount), SizeUtils.dp2px(radiusCount), overlayPaint);
        }
    }

    /**
     * Always reports the click as handled, whether or not a listener ran.
     */
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

    /**
     * The flag is updated before super dispatches the event. ACTION_MOVE does not change it, so
     * the overlay stays visible while a finger slides off until UP or CANCEL.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                invalidate();
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returning true keeps the gesture coming to this view even when it is not clickable. super
     * still performs the click handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        return true; // 表示点击事件已被处理
    }

    /**
     * Intercepting every event sends all touches to this view's onTouchEvent, so the children
     * never receive them and the whole button acts as one target.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        return true; // 拦截子控件的触摸事件
    }


    /*buttonState*/
    public int getButtonState() {
        return buttonState;
    }

    public int getButtonType() {
        return buttonType;
    }

    /**
     * Reruns the full chain, so type colors that depend on the state, such as the TYPE_LINE dark
     * stroke, are recomputed.
     */
    public void setButtonState(int buttonState) {
        this.buttonState = buttonState;
        updateUIAttrs();
    }

    /*设置按钮属性*/
    public void setButtonLeftIcon(int shallow, int dark) {
        leftDarkIconId = dark;
        leftShallowIconId = shallow;
        updateUIAttrs();
    }

    public void setButtonRightIcon(int shallow, int dark) {
        rightShallowIconId = shallow;
        rightDarkIconId = dark;
        updateUIAttrs();
    }

    /**
     * The chain this triggers goes through setButtonType, which replaces these ids for types and
     * theme modes that assign a loading icon. For example, with TYPE_MAIN both end up as the white
     * icon.
     */
    public void setLoadingIcon(int shallow, int dark) {
        loadingShallowIconId = shallow;
        loadingDarkIconId = dark;
        updateUIAttrs();
    }

    public void setButtonText(String text) {
        buttonTextString = text;
        updateUIAttrs();
    }


    /**
     * Registers again on each attach and resyncs, so a view that was detached picks up any theme
     * change made meanwhile.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        WidgetThemeModel.getInstance().addListener(this);
        onThemeChange(WidgetThemeModel.getInstance().getThemeMode());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        WidgetThemeModel.getInstance().removeListener(this);
    }
}
