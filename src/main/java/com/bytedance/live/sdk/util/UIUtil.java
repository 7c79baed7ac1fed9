/*
 * Screen and view helpers: conversions between dp, sp and pixels, screen and system bar sizes, and
 * small view styling tasks. Display density, font scale and bar heights are cached in static
 * fields on first read and reused afterward. Values from later calls therefore come from the cache
 * even if the device settings change. initScale can fill the density cache early from an
 * activity's real display metrics; otherwise dip2px fills it from the context it receives.
 */
package com.bytedance.live.sdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Outline;
import android.graphics.Point;
import android.text.Layout;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.live.common.utils.AppContextUtil;
import com.bytedance.live.sdk.R;

public class UIUtil {

    private static int mStatusBarHeight;
    private static int mNavigationBarHeight;

    public static void initScale(Activity activity) {
        // Sets scale only when neither this method nor dip2px has cached it yet.
        if (scale < 0) {
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            scale = metrics.density;
        }
    }

    /**
     * Some mobile phones will change the height when switching systems, and cannot use getWindowManager, only the real height can be obtained.
     * In the fullscreen layout, do not call this method "Display"
     */
    public static int getRealScreenWidth() {
        // Returns -1 when no window manager is available. getRealSize reports the full display,
        // including areas used by system decorations such as the navigation bar.
        WindowManager wm = (WindowManager) AppContextUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point outPoint = new Point();
        wm.getDefaultDisplay().getRealSize(outPoint);
        return outPoint.x;
    }

    /**
     * Some mobile phones will change the height when switching systems, and cannot use getWindowManager, only the real height can be obtained.
     * In the fullscreen layout, do not call this method "Display"
     */
    public static int getRealScreenHeight() {
        // Works like getRealScreenWidth but returns the height, and also returns -1 without a
        // window manager.
        WindowManager wm = (WindowManager) AppContextUtil.getAppContext().getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return -1;
        }
        Point outPoint = new Point();
        wm.getDefaultDisplay().getRealSize(outPoint);
        return outPoint.y;
    }

    /**
     * Cached display density, shared with initScale; -1 means it has not been read yet.
     */
    static float scale = -1;

    public static float dip2px(Context context, float dpValue) {
        if (scale < 0) {
            scale = context.getResources().getDisplayMetrics().density;
        }

        // Example: 10 dp at density 2.75 gives 27.5 px. The applyDimension value is computed only
        // so it can be logged beside this result.
        float compareDpToPx = dpValue * scale;
        float compareTwoDpToPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
        Log.d("UIUtil", "InputDp: " + dpValue);
        Log.d("UIUtil", "Scale: " + scale);
        Log.d("UIUtil", "CompareDpToPx: " + compareDpToPx);
        Log.d("UIUtil", "compareTwoDpToPx: " + compareTwoDpToPx);

        return compareDpToPx;
    }

    public static float px2dip(Context context, float pxValue) {
        // This local variable hides the cached static scale, so px2dip reads the current density
        // on every call.
        float scale = context.getResources().getDisplayMetrics().density;
        // Exact conversion, so 30 px at density 2 gives 15.
        return (pxValue / scale);
    }

    /**
     * Cached scaled density used for sp conversions; -1 means it has not been read yet.
     */
    static float fontScale = -1;

    public static float sp2px(Context context, float spValue) {
        if (fontScale < 0) {
            fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        }
        // Example: 14 sp with a scaled density of 3.3 gives 46.2 px. Only this product is
        // returned; the applyDimension value is only logged.
        float compareSpToPx = spValue * fontScale;
        float compareSpToPxTow = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, context.getResources().getDisplayMetrics());
        Log.d("UIUtil", "InputSp: " + spValue);
        Log.d("UIUtil", "CompareSpToPx: " + compareSpToPx);
        Log.d("UIUtil", "CompareSpToPxTow: " + compareSpToPxTow);
        return compareSpToPx;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name. A zero height counts as not
        // cached, so a device that reports 0 is asked again on every call.
        int resourceId = context.getResources()
                .getIdentifier("status_bar_height", "dimen", "android");

        if (mStatusBarHeight == 0) {
            mStatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return mStatusBarHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Uses the same caching rule as getStatusBarHeight, applied to the platform's
        // navigation_bar_height dimension.
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");

        if (mNavigationBarHeight == 0) {
            mNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return mNavigationBarHeight;
    }

    /**
     * @return The height of the current screen, unit: px
     */
    public static int getScreenHeight(Context context) {
        // Unlike getRealScreenHeight, this reads the app's display metrics, which may leave out
        // system bars.
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.heightPixels;
    }

    /**
     * @return The width of the current screen, unit: px
     */
    public static int getScreenWidth(Context context) {
        DisplayMetrics outMetrics = context.getResources().getDisplayMetrics();
        return outMetrics.widthPixels;
    }

    public static void loadImage(ImageView imageView, String icon) {
        // Starts the load at once, so the reported load_image duration is mostly the load itself.
        ImageLoadWrapper.getImageLoad(icon, imageView).startLoad();
    }

    public static void removeViewFromParent(View view) {
        if (view == null) {
            return;
        }
        // A view with no parent, or whose parent is not a ViewGroup, is left in place.
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    public static boolean isEllipsized(TextView view) {
        boolean isEllipsized = false;
        final Layout layout = view.getLayout();
        if (layout != null) {
            final int lineCount = layout.getLineCount();
            if (lineCount > 0) {
                // Only the last laid-out line is checked, since that is where an end ellipsis
                // appears when lines are capped. Before layout, getLayout is null and the result
                // is false.
                final int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                if (ellipsisCount > 0) {
                    isEllipsized = true;
                }
            }
        }
        return isEllipsized;
    }

    public static void setViewBackground(View view, int color, int radius) {
        setViewBackground(view, color, radius, true);
    }

    public static void setViewBackground(View view, int color, int radius, boolean needBottomRadius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                int bottom;
                // Without bottom rounding, the outline extends radius pixels below the view, so
                // the bottom corners are clipped square. Example: height 100 and radius 8 give a
                // rectangle down to 108.
                if (needBottomRadius) {
                    bottom = view.getHeight();
                } else {
                    bottom = view.getHeight() + radius;
                }
                outline.setRoundRect(0, 0, view.getWidth(), bottom, radius);
            }
        });
        //Because the control width is too small, so it is indicated that the control still displays the rounded corner when the control is full width
        view.setClipToOutline(true);
        // Replaces any background drawable with a plain color, which the outline clip then rounds.
        view.setBackgroundColor(color);
    }

    public static void startRotateAnim(View previewStartIb) {
        // Repeat count and a linear interpolator are set in code, so the view spins at constant
        // speed without stopping.
        Animation rotateAnim = AnimationUtils.loadAnimation(previewStartIb.getContext(), R.anim.tvu_loading_repeat);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        previewStartIb.startAnimation(rotateAnim);
    }
}
