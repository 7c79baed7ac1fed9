/*
 * A text view with a rounded, optionally bordered GradientDrawable background built from
 * attributes, plus an optional gradient fill for the text itself. The gradient setters store
 * either a two-color pair or color and position arrays, then call updateGradient. updateGradient
 * posts a task that builds a LinearGradient spanning the view's current width or height and
 * installs it as the text paint's shader. setText repeats this whenever a pair is stored, so the
 * shader is rebuilt after text changes.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bytedance.live.sdk.R;

public class RoundTextView extends AppCompatTextView {

    /**
     * When true, the shader is built from colorArray and positionArray. When false, it is built
     * from gradientColorPair.
     */
    private boolean isMultipleColors;
    private int[] colorArray;
    private float[] positionArray;

    public static final int GRADIENT_LEFT_TO_RIGHT = 1;
    public static final int GRADIENT_TOP_TO_BOTTOM = 2;
    /**
     * Read when the shader is built. A value other than the two constants matches neither switch
     * case, so the shader becomes null and the text uses its plain color.
     */
    public int gradientDirection = GRADIENT_LEFT_TO_RIGHT;
    /**
     * Kept as a field, but it is recycled inside the constructor and must not be read afterwards.
     */
    private TypedArray typedArray;
    private Pair<Integer, Integer> gradientColorPair;

    public RoundTextView(Context context) {
        this(context, null);
    }

    public RoundTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义的attr
        typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RoundTextView,
                defStyleAttr, 0);
        //获取
        int border_width = typedArray.getDimensionPixelSize(R.styleable.RoundTextView_rtvBorderWidth, 0);
        int border_color = typedArray.getColor(R.styleable.RoundTextView_rtvBorderColor, Color.BLACK);
        float radius = typedArray.getDimension(R.styleable.RoundTextView_rtvRadius, 0);
        int bgColor = typedArray.getColor(R.styleable.RoundTextView_rtvBgColor, Color.WHITE);
        typedArray.recycle();
        //设置背景
        GradientDrawable bgdDrawable = new GradientDrawable();
        bgdDrawable.setColor(bgColor);
        bgdDrawable.setCornerRadius(radius);
        //设置边框，间隔和颜色
        if (border_width > 0) {
            bgdDrawable.setStroke(border_width, border_color);
        }
        setBackground(bgdDrawable);
    }
    /**
     * 修改边框颜色
     */
    public void setBorderColorAndWidth(int borderColor, int borderWidth) {
        ((GradientDrawable) this.getBackground()).setStroke(borderWidth, borderColor);
    }

    /**
     * 设置背景颜色
     */
    public void setBackGroundColor(int bgColor) {
        ((GradientDrawable) this.getBackground()).setColor(bgColor);
    }

    /**
     * 设置边框，间隔和颜色
     */
    public void setBorderColor(int width, int color) {
        ((GradientDrawable) this.getBackground()).setStroke(width, color);
    }

    /**
     * 设置圆角半径
     */
    public void setRadius(float radius) {
        ((GradientDrawable) this.getBackground()).setCornerRadius(radius);
    }

    /**
     * 设置渐变颜色
     */
    public void setGradientColorPair(Pair<Integer, Integer> gradient) {
        this.gradientColorPair = gradient;
        // Clearing the flag makes the stored pair, not any earlier arrays, drive the next shader.
        isMultipleColors = false;
        updateGradient();
    }

    /**
     * 设置多颜色渐变，color+position
     */
    public void setGradientColorPair(int[] colors, float[] positions, int ignore) {
        // Android's LinearGradient needs at least two colors. A non-null positions array must
        // match the colors array in length; a null one spaces the colors evenly.
        this.colorArray = colors;
        this.positionArray = positions;
        this.isMultipleColors = true;
        updateGradient();
    }

    /**
     * 根据传入的选哪个渐变颜色方向更改渐变颜色
     */
    public void setGradientColorPair(Pair<Integer, Integer> gradient, int gradientDirection) {
        // This overload leaves isMultipleColors unchanged, so the pair is drawn only while
        // multi-color mode is off.
        this.gradientColorPair = gradient;
        this.gradientDirection = gradientDirection;
        updateGradient();
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // The check looks only at the pair. Before any pair is stored, text changes leave the
        // paint's shader as it is.
        if (gradientColorPair != null) {
            updateGradient();
        }
    }

    private void updateGradient() {
        // Posting the work places it after the layout pass already queued, so getWidth and
        // getHeight usually hold measured sizes. For example, with a width of 200 the horizontal
        // gradient spans x=0 to x=200.
        this.post(() -> {
            Shader textShader = null;
            if (isMultipleColors) {
                textShader = getLinearGradientMultipleColors();

            } else if (gradientColorPair != null) {
                textShader = getLinearGradient();
            }
            // A null shader removes any gradient and returns the text to its normal color.
            // invalidate then forces a redraw with the new paint.
            getPaint().setShader(textShader);
            invalidate();
        });
    }

    /**
     * 根据渐变方向获取渐变
     */
    public LinearGradient getLinearGradient() {
        LinearGradient textShader = null;
        switch (gradientDirection) {
            case GRADIENT_LEFT_TO_RIGHT:
                textShader = new LinearGradient(0, 0, getWidth(), 0,
                        gradientColorPair.first, gradientColorPair.second,
                        Shader.TileMode.CLAMP);
                break;
            case GRADIENT_TOP_TO_BOTTOM:
                textShader = new LinearGradient(0, 0, 0, getHeight(),
                        gradientColorPair.first, gradientColorPair.second,
                        Shader.TileMode.CLAMP);
                break;
        }
        return textShader;
    }

    /**
     * Same direction logic as getLinearGradient, but the colors come from colorArray placed at
     * positionArray. Both arrays must have been set through the array overload before this runs.
     */
    public LinearGradient getLinearGradientMultipleColors() {
        LinearGradient textShader = null;
        switch (gradientDirection) {
            case GRADIENT_LEFT_TO_RIGHT:
                textShader = new LinearGradient(0, 0, getWidth(), 0,
                        colorArray, positionArray,
                        Shader.TileMode.CLAMP);
                break;
            case GRADIENT_TOP_TO_BOTTOM:
                textShader = new LinearGradient(0, 0, 0, getHeight(),
                        colorArray, positionArray,
                        Shader.TileMode.CLAMP);
                break;
        }
        return textShader;
    }
}
