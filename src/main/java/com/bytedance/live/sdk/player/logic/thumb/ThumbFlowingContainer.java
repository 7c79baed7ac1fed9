/*
 * Hosts the rising thumb-icon animation and the combo counter above it. Each startAnimation call
 * takes a pooled or new ImageView, picks its icon, tilts it left or right by 30 degrees, adds it
 * at the bottom centre of the inner animation layout and moves it along a cubic curve from
 * createPath. When the path animation ends, the view is detached and returned to a pool, so
 * repeated taps reuse views. The icon index and the last chosen end slot are state shared across
 * calls.
 */
package com.bytedance.live.sdk.player.logic.thumb;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.live.common.interfaces.ITVUMultipleDrawableListener;
import com.bytedance.live.common.utils.ServerUtil;
import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.util.ImageLoadWrapper;
import com.bytedance.live.sdk.util.ViewHelper;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 点赞飘动图标容器
 */

public class ThumbFlowingContainer extends FrameLayout {

    private final String TAG = "ThumbFlowingContainer";
    private LinearLayout mComboLinearlayout;
    private TextView mComboCountTextView;
    /**
     * Pool of finished icon views waiting for reuse; views are taken from the end in
     * getFlowingImageView and added back when an animation ends.
     */
    private List<ImageView> mImageViewList;
    private SecureRandom mRandom;
    /**
     * End slot chosen by the previous createPath call; it starts at 0, so the first path never
     * ends in slot 0.
     */
    private int mLastRandomNum;
    /**
     * Sign of the tilt: each icon is rotated by -30 or +30 degrees.
     */
    private int[] mRotate = new int[] {-1, 1};
    private FrameLayout mAnimationImageViewFrameLayout;
    /**
     * Grows by one per animation and selects the icon by modulo, so icons cycle in order through
     * whichever source is active.
     */
    private int mDrawableIndex = 0;
    /**
     * Distance in dp from the bottom edge to the start of the path, converted with dp2px in
     * createPath.
     */
    private int mFlowingImageViewHeigth = 38;
    private ThumbManager thumbManager;
    /**
     * Built-in icons, used when neither a custom drawable listener nor the server URL list
     * supplies any.
     */
    private int[] drawables = new int[] {
            R.mipmap.tvu_thumb_flowing1,
            R.mipmap.tvu_thumb_flowing2,
            R.mipmap.tvu_thumb_flowing3,
            R.mipmap.tvu_thumb_flowing4,
            R.mipmap.tvu_thumb_flowing5
    };

    public ThumbFlowingContainer(Context context) {
        super(context);
        init();
    }

    public ThumbFlowingContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThumbFlowingContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.tvu_thumb_flowing_containter, this, true);
        // With no server at this point, thumbManager stays null and startAnimation never uses URL
        // icons.
        TVULiveRoomServer server = TVULiveRoomServer.Holder.getServer();
        if (server != null) {
            this.thumbManager = server.getThumbManager();
        }
        mComboLinearlayout = (LinearLayout) findViewById(R.id.tvu_thumb_combo_linearlayout);
        mComboCountTextView = (TextView) findViewById(R.id.tvu_thumb_combo_textview);
        mImageViewList = new CopyOnWriteArrayList<>();
        mAnimationImageViewFrameLayout =
                (FrameLayout) findViewById(R.id.tvu_thumb_animation_flowing_framelayout);
        mRandom = new SecureRandom();

    }

    /**
     * 展示点赞图标上升飘动的动画
     */
    public void startAnimation(Context context) {
        ImageView imageView = getFlowingImageView(context);
        int value = mRotate[mRandom.nextInt(2)];
        imageView.setRotation(value * 30);
        ITVUMultipleDrawableListener multipleDrawableListener =
                CustomSettings.Holder.mSettings.getThumbFloatingDrawableListener();
        Drawable[] drawables = null;
        if (multipleDrawableListener != null) {
            drawables = multipleDrawableListener.onGetMultipleDrawable();
        }
        List<String> thumbUrlList = null;
        if (this.thumbManager != null) {
            thumbUrlList = this.thumbManager.getThumbIconUrlList();
        }
        // Icon source priority: app-provided drawables first, then server icon URLs with a
        // built-in placeholder while loading, then the built-in array.
        if (drawables != null && drawables.length > 0) {
            int size = drawables.length;
            imageView.setImageDrawable(drawables[mDrawableIndex % size]);
        } else if (!ServerUtil.isCollectionEmpty(thumbUrlList)) {
            ImageLoadWrapper.getImageLoad(
                    thumbUrlList.get(mDrawableIndex % thumbUrlList.size()),
                    imageView).setPlaceholderResId(R.mipmap.tvu_thumb_flowing4).startLoad();
        } else {

            imageView.setImageResource(this.drawables[mDrawableIndex % this.drawables.length]);
        }
        mDrawableIndex++;
        // A 32dp square anchored at the bottom centre; createPath uses this width to centre the
        // start point and to bound the end slots.
        FrameLayout.LayoutParams layoutParams  = new FrameLayout.LayoutParams(
                SizeUtils.dp2px(32), SizeUtils.dp2px(32));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        mAnimationImageViewFrameLayout.addView(imageView, layoutParams);
        // The path depends on this container's current width and height, not on where the view was
        // just added.
        Path path = createPath(layoutParams);
        startThumbFlowingAnimation(context, imageView, path);
    }

    /**
     * 给飘动子view添加动画, 路径动画结束后，移出子view
     */
    public void startThumbFlowingAnimation(Context context, final ImageView imageView, Path path) {
        Animator animators = AnimatorInflater.loadAnimator(context, R.animator.tvu_thumb_flowing_view_animtor);
        animators.setTarget(imageView);

        // Moves X and Y together along the path's points over 1300 ms, while the inflated animator
        // runs on the same view.
        ObjectAnimator animatorSet = ObjectAnimator.ofFloat(imageView, View.X, View.Y, path);
        // Only the end of this path animator recycles the view, so the icon is detached after 1300
        // ms whatever the inflated animator's own length.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                removeFlowingImageView(imageView);
            }
        });
        animatorSet.setDuration(1300);
        AnimatorSet animatorSet1 = new AnimatorSet();
        animatorSet1.playTogether(animators, animatorSet);
        animatorSet1.start();
    }

    public void updateComboCount(int combo) {
        mComboCountTextView.setText(combo + " ");
    }

    public void setComboVisible() {
        mComboLinearlayout.setVisibility(VISIBLE);
    }

    public void setComboInvisible() {
        // INVISIBLE keeps the combo row's space, so the surrounding layout does not shift when it
        // hides.
        mComboLinearlayout.setVisibility(INVISIBLE);
    }

    /**
     * Builds a cubic curve from just above the bottom centre to one of five evenly spaced end
     * slots near the top. With a width of 400 px and an icon width of 96 px: startX = 200 - 48 =
     * 152, toX = 304 and incrementX = 76, so the slots are 0, 76, 152, 228 and 304. Both control
     * points share the chosen slot's x, at half and a third of the height, so the icon drifts
     * sideways as it rises to 26dp from the top.
     */
    public Path createPath(ViewGroup.LayoutParams layoutParams) {

        int[] tx = new int[5];
        Path p = new Path();
        int viewHeight = getHeight();
        int viewWidth = getWidth();
        int startX = viewWidth / 2 - layoutParams.width / 2;
        int startY = viewHeight - SizeUtils.dp2px(mFlowingImageViewHeigth);
        p.moveTo(startX, startY);
        int toX = viewWidth - layoutParams.width;
        // Integer division drops the remainder, so slot 4 can end up to three pixels short of the
        // right limit.
        int incrementX = toX / 4;
        tx[0] = 0;
        tx[1] = 0 + (incrementX);
        tx[2] = 0 + (incrementX * 2);
        tx[3] = 0 + (incrementX * 3);
        tx[4] = 0 + (incrementX * 4);
        int toY = SizeUtils.dp2px(26);
        int[] ctr = tx;
        int cty1 = viewHeight / 2;
        int cty2 = viewHeight / 3;
        // 随机选取终点，且不与上一次相同
        int cntr = mRandom.nextInt(5);
        // Draws again until the slot differs from the last one; with five slots, each draw ends
        // the loop with probability 4/5.
        while (cntr == mLastRandomNum) {
            cntr = mRandom.nextInt(5);
        }
        mLastRandomNum = cntr;
        int ctx1 = ctr[cntr];
        int ctx2 = ctr[cntr];
        toX = tx[cntr];
        p.cubicTo(ctx1, cty1, ctx2, cty2, toX, toY);
        return p;
    }


    /**
     * Reuses the most recently returned view if the pool has one, otherwise creates a new
     * ImageView; startAnimation then resets its rotation and image.
     */
    private ImageView getFlowingImageView(Context context) {
        ImageView iv;
        if (mImageViewList.isEmpty()) {
            iv = new ImageView(context);
        } else {
            iv = mImageViewList.remove(mImageViewList.size() - 1);
        }
        return iv;
    }

    /**
     * The view is detached before it is pooled, because addView in startAnimation would throw for
     * a child that still has a parent.
     */
    private void removeFlowingImageView(ImageView flowingImageView) {
        ViewHelper.removeViewParent(flowingImageView);
        mImageViewList.add(flowingImageView);
    }

    public int[] getDrawables() {
        return drawables;
    }

    /**
     * Replaces the fallback icon array; startAnimation reads it on every call that reaches the
     * built-in branch.
     */
    public void setDrawables(int[] drawables) {
        this.drawables = drawables;
    }
}
