/*
 * Fills an ad's main ImageView with a bitmap and a backdrop ImageView with a blurred copy, in
 * three layouts. Each bind method silently returns if an argument is missing or the bitmap is
 * recycled, then lets orientation (width greater than height means landscape) choose how the main
 * image is placed: new constraints, FIT_CENTER, a width-fitting matrix, or a center-cropped
 * rounded copy from centerCropBitmap. Blurring and rounding come from ImageUtils; intermediate
 * copies made here are recycled once a different bitmap replaces them, with the source excluded.
 */
package com.zenvero.advista.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.util.DensityUtil;
import com.zenvero.advista.util.ImageUtils;

public abstract class AdImageUtil {
    /**
     * 加载并绑定图片与模糊背景效果
     *
     * @param bitmap       广告主图
     * @param imageView    广告主图 ImageView
     * @param blurImageView 模糊背景 ImageView
     * @param anchorView  锚点视图
     */
    public static void bindImageWithBackdrop(Bitmap bitmap, ImageView imageView, ImageView blurImageView, View anchorView) {
        if (bitmap == null || bitmap.isRecycled() || imageView == null || blurImageView == null || anchorView == null) {
            return;
        }
        try {
            // In landscape the image is pinned from the parent's top to the anchor's top so it
            // sits above the anchor; portrait bitmaps, or params that are not ConstraintLayout
            // ones, keep their current layout.
            if (bitmap.getWidth() > bitmap.getHeight()) {
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                if (layoutParams instanceof ConstraintLayout.LayoutParams) {
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                    constraintLayoutParams.bottomToTop = anchorView.getId();
                    constraintLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                    // Setting the params again is what applies the edited constraints.
                    imageView.setLayoutParams(constraintLayoutParams);
                }
            }

            imageView.setImageBitmap(bitmap);

            // The blur is made from the original bitmap; if it fails, the backdrop keeps its
            // previous image.
            Bitmap blurBitmap = ImageUtils.stackBlur(bitmap);
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                blurImageView.setImageBitmap(blurBitmap);
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdImageUtil", e);
        }
    }

    /**
     * 加载并绑定图片与模糊背景效果
     *
     * @param bitmap        广告主图
     * @param imageView     广告主图 ImageView
     * @param blurImageView 模糊背景 ImageView
     */
    public static void bindImageAndBlur(Bitmap bitmap, ImageView imageView, ImageView blurImageView) {
        if (bitmap == null || bitmap.isRecycled() || imageView == null || blurImageView == null) {
            return;
        }
        try {
            Bitmap blurBitmap = ImageUtils.stackBlur(bitmap);
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                blurImageView.setImageBitmap(blurBitmap);
            }

            if (bitmap.getWidth() > bitmap.getHeight()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                // Portrait images are scaled to the view's width and drawn from the top left, so
                // extra height is clipped at the bottom; for example a 540-wide bitmap in a
                // 1080-wide view gets scale 2.
                imageView.setScaleType(ImageView.ScaleType.MATRIX);
                Matrix matrix = new Matrix();
                // Guards the division against a zero-width bitmap and a view not yet laid out.
                if (bitmap.getWidth() > 0 && imageView.getWidth() > 0) {
                    float scale = (float) imageView.getWidth() / bitmap.getWidth();
                    matrix.setScale(scale, scale);
                    matrix.postTranslate(0, 0);
                    imageView.setImageMatrix(matrix);
                }
            }

            // The bitmap is set after the scale type and matrix; when the view has no width yet
            // the matrix step is skipped and the view keeps its previous matrix.
            imageView.setImageBitmap(bitmap);
        } catch (Throwable e) {
            LogUtils.reportException("AdImageUtil", e);
        }
    }

    /**
     * 加载并绑定图片与模糊背景效果
     * 如果图片是横版图，居中显示；如果是竖版图，按视图尺寸裁剪后铺满
     *
     * @param bitmap        原始图片
     * @param imageView     主图 ImageView
     * @param blurImageView 模糊背景 ImageView
     * @param bothCorners   是否圆角绘制，true表示圆角上下，false只有上圆角
     */
    public static void bindImageWithCorners(Bitmap bitmap, ImageView imageView, ImageView blurImageView, boolean bothCorners) {
        if (bitmap == null || bitmap.isRecycled() || imageView == null || blurImageView == null) {
            return;
        }
        try {
            Context context = imageView.getContext();
            if (context != null) {
                // The same 16dp radius serves backdrop and main image; with a null context the
                // backdrop is not set and no rounding happens.
                final float RADIUS = DensityUtil.dpToPx(context, 16);

                Bitmap blurBitmap = null;
                // With both corners the blur and rounding happen in one ImageUtils call; otherwise
                // the bitmap is blurred and then only its top corners are rounded.
                if (bothCorners) {
                    blurBitmap = ImageUtils.blurAndRoundCorners(bitmap, RADIUS);
                } else if (!bitmap.isRecycled()) {
                    Bitmap blurredSafe = null;
                    try {
                        Bitmap blurred = ImageUtils.stackBlur(bitmap);
                        if (blurred != null && !blurred.isRecycled()) {
                            Bitmap topRounded = null;
                            try {
                                topRounded = ImageUtils.roundTopCorners(blurred, RADIUS);
                                // The rounded copy is used only if it is a live bitmap distinct
                                // from the blurred one; the finally block then releases the
                                // intermediate blur whether rounding returned or threw.
                                if (topRounded != null && !topRounded.isRecycled() && topRounded != blurred) {
                                    blurredSafe = topRounded;
                                } else {
                                    blurredSafe = blurred;
                                }
                            } finally {
                                ImageUtils.recycleIfDifferent(blurred, bitmap);
                            }
                        } else {
                            blurredSafe = blurred;
                        }
                    } catch (Throwable e) {
                        LogUtils.reportException("ImageUtils", e);
                        blurredSafe = null;
                    }
                    if (blurredSafe != null && !blurredSafe.isRecycled()) {
                        blurBitmap = blurredSafe;
                    } else {
                        // Without a usable blurred result the backdrop shows the unblurred source
                        // rather than nothing.
                        blurBitmap = bitmap;
                    }
                }
                if (blurBitmap != null && !blurBitmap.isRecycled()) {
                    blurImageView.setImageBitmap(blurBitmap);
                }
            }

            if (bitmap.getWidth() > bitmap.getHeight()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Landscape rounds all four corners only when bothCorners is set; the top-only
                // case shows the plain bitmap.
                if (bothCorners && context != null) {
                        Bitmap roundedBitmap = ImageUtils.roundCorners(bitmap, DensityUtil.dpToPx(context, 16));
                        if (roundedBitmap != null && !roundedBitmap.isRecycled()) {
                            imageView.setImageBitmap(roundedBitmap);
                        } else {
                            imageView.setImageBitmap(bitmap);
                        }
                } else {
                    imageView.setImageBitmap(bitmap);
                }
            } else {
                // centerCropBitmap cuts the image to the view's size, so FIT_XY has next to
                // nothing to stretch.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                int viewWidth = imageView.getWidth();
                int viewHeight = imageView.getHeight();
                // Before layout the view reports zero size, so the method returns after setting
                // only the backdrop; it must run after layout to show the main image.
                if (viewWidth <= 0 || viewHeight <= 0) {
                    return;
                }
                Bitmap croppedBitmap = centerCropBitmap(bitmap, viewWidth, viewHeight);
                if (croppedBitmap != null && !croppedBitmap.isRecycled()) {
                    Bitmap resultBitmap = null;
                    try{
                        if(context != null){
                            float corner = DensityUtil.dpToPx(context, 16);
                            if (bothCorners) {
                                resultBitmap = ImageUtils.roundCorners(croppedBitmap, corner);
                            } else {
                                resultBitmap = ImageUtils.roundTopCorners(croppedBitmap, corner);
                            }
                            // If rounding yields nothing usable, the main image is left unset.
                            if (resultBitmap != null && !resultBitmap.isRecycled()) {
                                imageView.setImageBitmap(resultBitmap);
                            }
                        }
                    } finally {
                        try {
                            // The cropped copy is freed unless it is itself the displayed result
                            // or the source; with a null context it is freed and nothing is shown.
                            if (croppedBitmap != resultBitmap && croppedBitmap != bitmap && !croppedBitmap.isRecycled()) {
                                croppedBitmap.recycle();
                            }
                        } catch (Throwable t) {
                            AdvistaCrashHandler.reportInstrumentedCatch(t);
                        }
                    }
                } else {
                    return;
                }
            }
        } catch (Throwable e) {
            LogUtils.reportException("AdImageUtil", e);
        }
    }

    /**
     * 根据 ImageView 尺寸对 Bitmap 进行中心裁剪
     * 此函数保证返回的 Bitmap 不会拉伸，并且最终尺寸不会超过目标 View 的尺寸
     *
     * @param bitmap     原始图片
     * @param viewWidth  目标视图宽度
     * @param viewHeight 目标视图高度
     * @return 居中裁剪后的图片
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int viewWidth, int viewHeight) {
        // Scaling uses the larger ratio, so the image covers the view and the excess is cut
        // centered. For example, 1000x2000 into 500x800 gives scale 0.5, scaled to 500x1000 and
        // cropped to a 500x800 result.
        if (bitmap == null || bitmap.isRecycled() || viewWidth <= 0 || viewHeight <= 0) {
            return null;
        }
        try {
            float scale = Math.max(
                (float) viewWidth / bitmap.getWidth(),
                (float) viewHeight / bitmap.getHeight()
            );
            // Continuing the example, 1000x2000 into 500x800 clamps to 500x800 with left 0 and top
            // (1000 - 800) / 2 = 100.
            int scaledWidth = Math.round(bitmap.getWidth() * scale);
            int scaledHeight = Math.round(bitmap.getHeight() * scale);

            if (scaledWidth <= 0 || scaledHeight <= 0) {
                return null;
            }

            // The scaled image can exceed the view. Clamping here, plus the half-offsets below,
            // crops the excess evenly from both sides.
            int dstWidth = Math.min(scaledWidth, viewWidth);
            int dstHeight = Math.min(scaledHeight, viewHeight);

            int left = Math.max(0, (scaledWidth - dstWidth) / 2);
            int top = Math.max(0, (scaledHeight - dstHeight) / 2);

            // The result is a new ARGB_8888 bitmap owned by the caller, as bindImageWithCorners
            // shows by recycling it.
            Bitmap resultBitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            Matrix matrix = new Matrix();

            matrix.setScale(scale, scale);
            // Scaling first and then translating by the negative offsets moves the centered window
            // to the origin; in the example the image is shifted up 100 pixels.
            matrix.postTranslate(-left, -top);
            // FILTER_BITMAP_FLAG smooths the scaled pixels instead of nearest-neighbor sampling.
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

            return resultBitmap;
        } catch (Throwable t) {
            LogUtils.reportException("AdImageUtil", t);
            return null;
        }
    }
}
