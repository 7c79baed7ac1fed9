/*
 * Paints a bitmap with its top corners rounded and its bottom corners square by filling shapes
 * with a shader that reproduces the image view's own scaling. onDraw handles only BitmapDrawable
 * content: other drawables fall back to normal ImageView drawing, and a null or recycled bitmap
 * draws nothing. The radius is recomputed as 16dp on each draw.
 */
package com.zenvero.advista.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.DensityUtil;

/**
 * 顶部圆角图片，底部直角。
 * <p>
 * 绘制时圆角固定为 16dp。
 */
public class TopRoundImageView extends AppCompatImageView {

    public float cornerRadius = 16f;
    public Paint paint;
    public RectF rect;

    public TopRoundImageView(Context context) {
        super(context);
        initPaint();
    }

    public TopRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public TopRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        try {
            paint = new Paint();
            paint.setAntiAlias(true);
            rect = new RectF();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) return;
        try {
            Drawable drawable = getDrawable();
            // Drawables that are not bitmaps get the standard drawing with no rounding.
            if (!(drawable instanceof BitmapDrawable)) {
                super.onDraw(canvas);
                return;
            }
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap == null || bitmap.isRecycled()) {
                return;
            }
            int w = getWidth();
            int h = getHeight();
            if (w <= 0 || h <= 0) return;

            cornerRadius = DensityUtil.dpToPx(getContext(), 16f);

            // The shader maps bitmap pixels through the drawable bounds, the image matrix and the
            // padding; drawing is clipped to the mapped image so CLAMP edges never show.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Rect b = drawable.getBounds();
            Matrix m = new Matrix(getImageMatrix());
            m.postTranslate(getPaddingLeft(), getPaddingTop());
            m.preTranslate(b.left, b.top);
            // Read right to left, the matrix scales bitmap pixels to the drawable bounds, moves
            // them to the bounds origin, applies the image matrix, then adds the padding: a 100x50
            // bitmap with bounds 0,0,200,100 is scaled by 2 on both axes before the image matrix
            // applies.
            m.preScale(b.width() / (float) bitmap.getWidth(), b.height() / (float) bitmap.getHeight());
            shader.setLocalMatrix(m);
            RectF imageRect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Mapping the bitmap's own rect gives the area where the image lands in the view, and
            // the clip below keeps only that area.
            m.mapRect(imageRect);
            canvas.save();
            canvas.clipRect(imageRect);
            paint.setShader(shader);
            rect.set(0, 0, w, h);
            // The rounded rect spans the whole view, not just the image rect, so the rounding
            // shows only where the image reaches the view's top corners.
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            // 用直角矩形覆盖底部圆角
            canvas.drawRect(0, cornerRadius, w, h, paint);
            // restore removes the clip so it does not affect anything drawn after this view's
            // content.
            canvas.restore();
        } catch (Throwable t) {
            // 绘制异常时走 fallback 不裁剪绘一份
            LogUtils.reportException("TopRoundImageView", t);
            try { super.onDraw(canvas); } catch (Throwable ignored) { }
        }
    }

    public void setCornerRadius(float radius) {
        try {
            this.cornerRadius = radius;
            invalidate();
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
