/*
 * Post-processes bitmaps: stackBlur shrinks an image to a fifth of its size and runs a horizontal,
 * then a vertical, stack blur of radius 25. roundCorners and roundTopCorners draw a copy through
 * an anti-aliased rounded-rectangle mask, and blurAndRoundCorners chains stackBlur and
 * roundCorners. Failures are caught as Throwable and logged through LogUtils, after which the
 * method hands back its own input. A result may be a new bitmap or the very object passed in, so
 * callers must compare references before recycling, as recycleIfDifferent does.
 */
package com.zenvero.advista.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;

/**
 * 图片增强：模糊与圆角处理
 */
public abstract class ImageUtils {

    private static final String TAG = "ImageUtils";

    /**
     * Returns null for null or recycled input. Returns the input itself when a scaled side rounds
     * to 0 or any step fails. Otherwise it returns the blurred, downscaled bitmap. The input is
     * never recycled here.
     */
    @Nullable
    @SuppressWarnings("SuspiciousNameCombination")
    public static Bitmap stackBlur(@Nullable Bitmap original) {
        if (original == null || original.isRecycled()) return null;
        // Each side is scaled by 0.2 and rounded, so 1080x600 becomes 216x120; a side of 2 px or
        // less rounds to 0 and the original comes back unblurred.
        float scale = 0.2f;
        int width = Math.round(original.getWidth() * scale);
        int height = Math.round(original.getHeight() * scale);
        if (width <= 0 || height <= 0) return original;
        Bitmap bitmap;
        try {
            if (width == original.getWidth() && height == original.getHeight()) {
                // 直接在源图上处理
                bitmap = original;
                if (!bitmap.isMutable()) {
                    // 原图是只读时创建并使用可写入的bitmap
                    Bitmap.Config config = bitmap.getConfig();
                    // config 为空时使用 ARGB_8888
                    if (config == null) config = Bitmap.Config.ARGB_8888;
                    // 复制失败时返回原图
                    bitmap = bitmap.copy(config, true);
                    if (bitmap == null) return original;
                }
            } else {
                // 重新创建bitmap并缩放
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(original,
                        new Rect(0, 0, original.getWidth(), original.getHeight()),
                        new Rect(0, 0, width, height),
                        null);
            }
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
            return original;
        }

        try {
            int w = bitmap.getWidth();
            int h = bitmap.getHeight();
            final int size = w * h;
            final int[] pixels = new int[size];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            int wm = w - 1;
            int hm = h - 1;
            // 51 window slots give a radius of 25: each output mixes 25 neighbours on each side
            // plus the centre, weighted 1..26..1.
            final int div = 51;
            final int rad = div / 2;
            final byte[] outR = new byte[size];
            final byte[] outG = new byte[size];
            final byte[] outB = new byte[size];
            // Holds the clamped index of the pixel entering the window. It is filled on the first
            // row in the horizontal pass and on the first column in the vertical pass (as row
            // offsets times w), then reused; sizing it max(w, h) lets it serve both passes.
            final int[] vmin = new int[Math.max(w, h)];
            // 查表代替除法：676 = 26 * 26 为权重总和，表长 256 * 676
            final int[] div256x676 = new int[173056];
            // The largest weighted sum, 255 * 676 = 172380, stays below the table length, so every
            // lookup is in range; for example, a sum of 13520 maps to 20.
            for (int i = 0; i < 173056; i++) {
                div256x676[i] = i / 676;
            }
            // Circular buffer of the 51 RGB triples in the window. stackPointer marks the centre,
            // and (stackPointer + rad + 1) % div is the oldest slot, which the incoming pixel
            // overwrites.
            final int[][] stack = new int[div][3];

            // 水平方向模糊，结果写入 outR/outG/outB
            int yi = 0;
            int yw = 0;
            for (int y = 0; y < h; y++) {
                // redSum is the weighted window total. routSum sums the left half plus the centre,
                // whose weights fall as the window slides; rinSum sums the right half, whose
                // weights rise.
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int routSum = 0;
                int goutSum = 0;
                int boutSum = 0;
                int rinSum = 0;
                int ginSum = 0;
                int binSum = 0;
                // Seeds the window for x = 0 with columns clamped to 0..wm, so the first pixel
                // fills all 26 left slots including the centre.
                for (int i = -rad; i <= rad; i++) {
                    int p = pixels[yi + Math.min(wm, Math.max(i, 0))];
                    int[] sir = stack[i + rad];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0xff00) >> 8;
                    sir[2] = p & 0xff;
                    int rbs = rad + 1 - Math.abs(i);
                    redSum += sir[0] * rbs;
                    greenSum += sir[1] * rbs;
                    blueSum += sir[2] * rbs;
                    if (i > 0) {
                        rinSum += sir[0];
                        ginSum += sir[1];
                        binSum += sir[2];
                    } else {
                        routSum += sir[0];
                        goutSum += sir[1];
                        boutSum += sir[2];
                    }
                }
                int stackPointer = rad;
                for (int x = 0; x < w; x++) {
                    outR[yi] = (byte) div256x676[redSum];
                    outG[yi] = (byte) div256x676[greenSum];
                    outB[yi] = (byte) div256x676[blueSum];
                    // Sliding one step: subtracting routSum lowers each left-side weight by one,
                    // then the oldest entry leaves routSum and its slot takes the pixel entering
                    // on the right.
                    redSum -= routSum;
                    greenSum -= goutSum;
                    blueSum -= boutSum;
                    int[] sir = stack[(stackPointer + rad + 1) % div];
                    routSum -= sir[0];
                    goutSum -= sir[1];
                    boutSum -= sir[2];
                    if (y == 0) {
                        vmin[x] = Math.min(x + rad + 1, wm);
                    }
                    int p = pixels[yw + vmin[x]];
                    sir[0] = (p & 0xff0000) >> 16;
                    sir[1] = (p & 0xff00) >> 8;
                    sir[2] = p & 0xff;
                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];
                    // Adding rinSum raises each right-side weight by one; the advanced pointer's
                    // new centre then moves from the in sum to the out sum.
                    redSum += rinSum;
                    greenSum += ginSum;
                    blueSum += binSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer];
                    routSum += sir[0];
                    goutSum += sir[1];
                    boutSum += sir[2];
                    rinSum -= sir[0];
                    ginSum -= sir[1];
                    binSum -= sir[2];
                    yi++;
                }
                yw += w;
            }

            // 垂直方向模糊，结果写回 pixels（保留 alpha）
            for (int x = 0; x < w; x++) {
                // yp starts 25 rows above the top; max(0, yp) clamps to row 0 and the i < hm check
                // stops at the last row. For h = 3 the seeds are therefore row 0 twenty-six times,
                // row 1 once, then row 2.
                int yp = -rad * w;
                int redSum = 0;
                int greenSum = 0;
                int blueSum = 0;
                int routSum = 0;
                int goutSum = 0;
                int boutSum = 0;
                int rinSum = 0;
                int ginSum = 0;
                int binSum = 0;
                for (int i = -rad; i <= rad; i++) {
                    int index = Math.max(0, yp) + x;
                    int[] sir = stack[i + rad];
                    sir[0] = outR[index] & 0xff;
                    sir[1] = outG[index] & 0xff;
                    sir[2] = outB[index] & 0xff;
                    int rbs = rad + 1 - Math.abs(i);
                    redSum += sir[0] * rbs;
                    greenSum += sir[1] * rbs;
                    blueSum += sir[2] * rbs;
                    if (i > 0) {
                        rinSum += sir[0];
                        ginSum += sir[1];
                        binSum += sir[2];
                    } else {
                        routSum += sir[0];
                        goutSum += sir[1];
                        boutSum += sir[2];
                    }
                    if (i < hm) {
                        yp += w;
                    }
                }
                int stackPointer = rad;
                int index = x;
                for (int y = 0; y < h; y++) {
                    // The alpha bits still come from the source pixel, because this column of
                    // pixels is written only here and the blur reads from outR/outG/outB.
                    pixels[index] = (pixels[index] & 0xff000000)
                            | (div256x676[redSum] << 16)
                            | (div256x676[greenSum] << 8)
                            | div256x676[blueSum];
                    redSum -= routSum;
                    greenSum -= goutSum;
                    blueSum -= boutSum;
                    int[] sir = stack[(stackPointer + rad + 1) % div];
                    routSum -= sir[0];
                    goutSum -= sir[1];
                    boutSum -= sir[2];
                    if (x == 0) {
                        vmin[y] = Math.min(y + rad + 1, hm) * w;
                    }
                    int p = x + vmin[y];
                    sir[0] = outR[p] & 0xff;
                    sir[1] = outG[p] & 0xff;
                    sir[2] = outB[p] & 0xff;
                    rinSum += sir[0];
                    ginSum += sir[1];
                    binSum += sir[2];
                    redSum += rinSum;
                    greenSum += ginSum;
                    blueSum += binSum;
                    stackPointer = (stackPointer + 1) % div;
                    sir = stack[stackPointer];
                    routSum += sir[0];
                    goutSum += sir[1];
                    boutSum += sir[2];
                    rinSum -= sir[0];
                    ginSum -= sir[1];
                    binSum -= sir[2];
                    index += w;
                }
            }
            bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
            return bitmap;
        } catch (Throwable e) {
            if (bitmap != original) {
                bitmap.recycle();
            }
            LogUtils.reportException(TAG, e);
            return original;
        }
    }

    /**
     * Returns a new same-size ARGB_8888 bitmap whose corners of the given radius are transparent.
     * It returns the input itself for radius <= 0 or on failure, and null for null or recycled
     * input.
     */
    @Nullable
    public static Bitmap roundCorners(@Nullable Bitmap bitmap, float radius) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        if (radius <= 0f) return bitmap;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect rect = new Rect(0, 0, width, height);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF000000);
            canvas.drawRoundRect(new RectF(rect), radius, radius, paint);
            // With SRC_IN the bitmap is kept only where the opaque mask was drawn, and the
            // anti-aliased mask edge gives the corners soft alpha.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
            return bitmap;
        }
    }

    /**
     * 仅顶部两个角为圆角
     */
    @Nullable
    public static Bitmap roundTopCorners(Bitmap bitmap, float radius) {
        // bitmap must be non-null, as it is dereferenced before the try.
        if (bitmap.isRecycled()) return null;
        if (radius <= 0f) return bitmap;
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            Rect rect = new Rect(0, 0, width, height);
            RectF rectF = new RectF(rect);
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(0xFF000000);
            // Take 300x200 with radius 16: the rect from y = 16 down refills the bottom corner
            // curves in rows 184..200, leaving only the top two corners rounded.
            canvas.drawRoundRect(rectF, radius, radius, paint);
            // 用直角矩形覆盖下半部分，使底部两角保持直角
            canvas.drawRect(0f, radius, width, height, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);
            return output;
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
            return bitmap;
        }
    }

    /**
     * The result is the rounded bitmap. It is the blurred one when roundCorners returns its
     * argument (radius <= 0 or failure), and the input when blurring yields null or a recycled
     * bitmap. The input is never recycled.
     */
    @Nullable
    public static Bitmap blurAndRoundCorners(@Nullable Bitmap bitmap, float radius) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        try {
            Bitmap blurred = stackBlur(bitmap);
            if (blurred == null || blurred.isRecycled()) {
                return bitmap;
            }
            Bitmap rounded = roundCorners(blurred, radius);
            if (rounded == null || rounded.isRecycled() || rounded == blurred) {
                return blurred;
            }
            // 圆角图已生成，回收中间的模糊图
            recycleIfDifferent(blurred, bitmap);
            return rounded;
        } catch (Throwable e) {
            LogUtils.reportException(TAG, e);
            return bitmap;
        }
    }

    /**
     * Recycles bitmap unless it is the same object as original or is already recycled; the
     * exception from a null bitmap goes to AdvistaCrashHandler instead of the caller.
     */
    public static void recycleIfDifferent(Bitmap bitmap, Bitmap original) {
        try {
            if (bitmap != original && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (Throwable t) {
            AdvistaCrashHandler.reportInstrumentedCatch(t);
        }
    }
}
