/*
 * Runs looping and one-shot view animations and keeps one tracked animator per view. Every
 * animator passes through attachAnimator, which cancels what ran before, records the new one in
 * animators and arranges cleanup on end, cancel or window detach. The coupon hint is a loop:
 * startCouponHint leads to setupCouponHand, which adds an outline ring to a ConstraintLayout,
 * registers it in couponViews and starts runCouponHandAnimation, and CouponHandAnimationListener
 * reposts that method after each cycle. clearCouponHints undoes all of this, and dropping the
 * couponViews entry is what ends the loop; observeLayoutChanges rebuilds the hint when the
 * layout's size changes.
 */
package com.zenvero.advista.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvero.advista.AdvistaCrashHandler;
import com.zenvero.advista.R;
import com.zenvero.advista.log.LogUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Holds only static state and helpers. Each shared map below is a WeakHashMap keyed by view, so an
 * entry can outlast its key view only while that view is still reachable.
 */
public abstract class AnimatorUtil {
    /**
     * The animator currently tracked for each view. Only attachAnimator writes it, and
     * cancelAnimations and AnimatorCleanupListener remove entries.
     */
    public static final WeakHashMap<View, Animator> animators = new WeakHashMap<>();
    /**
     * Detach listener for each view with a tracked animator, so a view leaving its window cancels
     * its animation. attachAnimator adds one only when none is recorded, so a view has at most
     * one.
     */
    public static final WeakHashMap<View, View.OnAttachStateChangeListener> attachListeners = new WeakHashMap<>();
    /**
     * Ring views added by setupCouponHand, keyed by their layout. Whether a layout is a key here
     * decides whether its coupon hint loop keeps running.
     */
    public static final WeakHashMap<View, List<View>> couponViews = new WeakHashMap<>();
    /**
     * Next-cycle runnable posted by CouponHandAnimationListener, kept so clearCouponHints can take
     * it off the view's queue before it runs.
     */
    public static final WeakHashMap<View, Runnable> pendingRunnables = new WeakHashMap<>();
    /**
     * Size-watching listener added by observeLayoutChanges, at most one per layout.
     */
    public static final WeakHashMap<View, View.OnLayoutChangeListener> layoutListeners = new WeakHashMap<>();

    /**
     * Makes animator the single tracked animator of view and arranges its cleanup; it does not
     * start it, so callers call start afterwards. A null view is ignored.
     */
    public static void attachAnimator(View view, Animator animator) {
        try {
            if (view != null) {
                // Cancelling first stops the previous animator and returns the view's translation,
                // rotation and scale to neutral before the new one is recorded. cancelAnimations
                // also removes the detach listener, so the check below installs it again on every
                // call.
                cancelAnimations(view);
                animators.put(view, animator);
                if (attachListeners.get(view) == null) {
                    AnimatorDetachListener animatorDetachListener = new AnimatorDetachListener();
                    attachListeners.put(view, animatorDetachListener);
                    view.addOnAttachStateChangeListener(animatorDetachListener);
                }
                // Clears the animators entry when this animator ends or is cancelled.
                animator.addListener(new AnimatorCleanupListener(view));
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Stops everything animating view: the tracked animator, any ViewPropertyAnimator and any
     * legacy Animation. It then resets translation to 0, rotation to 0 and scale to 1 and removes
     * the detach listener. Each step has its own catch so one failure does not skip the rest.
     * Pivot and alpha are left as they are.
     */
    public static void cancelAnimations(View view) {
        if (view != null) {
            // Removed before cancel, so the AnimatorCleanupListener that the cancel may fire finds
            // no entry to drop.
            Animator animator = animators.remove(view);
            if (animator != null) {
                try {
                    animator.cancel();
                } catch (Throwable ignored) {
                }
            }
            try {
                view.animate().cancel();
            } catch (Throwable ignored2) {
            }
            try {
                view.clearAnimation();
            } catch (Throwable ignored3) {
            }
            try {
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                view.setRotation(0.0f);
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            } catch (Throwable ignored4) {
            }
            View.OnAttachStateChangeListener listener = attachListeners.remove(view);
            if (listener != null) {
                try {
                    view.removeOnAttachStateChangeListener(listener);
                } catch (Throwable ignored5) {
                }
            }
        }
    }

    /**
     * Restarts the coupon hint on view: it clears any previous hint, then does the setup through
     * runGuarded. Only a measured ConstraintLayout gets a hint, and a measured view of any other
     * type is left untouched. A zero-size view that is attached and not GONE tries again on a
     * later post.
     */
    public static void startCouponHint(final View view) {
        if (view == null) {
            return;
        }
        try {
            clearCouponHints(view);
            // Only a weak reference is captured, so if the view is collected before the runnable
            // runs, the runnable does nothing.
            final WeakReference weakReference = new WeakReference(view);
            runGuarded(view, new Runnable() {
                @Override
                public final void run() {
                    try {
                        final View target = (View) weakReference.get();
                        if (target == null || !target.isAttachedToWindow()) {
                            return;
                        }
                        // Width and height are read here, after the post, when the view may
                        // already have been laid out.
                        if (target.getWidth() > 0 && target.getHeight() > 0) {
                            if (target instanceof ConstraintLayout) {
                                setupCouponHand((ConstraintLayout) target);
                            }
                        } else if (isVisibleAttached(target)) {
                            // Not measured yet: try again after the next layout pass
                            target.post(new Runnable() {
                                @Override
                                public final void run() {
                                    try {
                                        if (isVisibleAttached(target)) {
                                            startCouponHint(target);
                                        }
                                    } catch (Throwable th) {
                                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                                    }
                                }
                            });
                        }
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Spins view without end and replaces any other animator tracked on it. Nothing happens if the
     * view is detached when the runnable runs.
     */
    public static void startRotationAnimation(View view) {
        if (view == null) {
            return;
        }
        try {
            final WeakReference weakReference = new WeakReference(view);
            runGuarded(view, new Runnable() {
                @Override
                public final void run() {
                    View target;
                    try {
                        target = (View) weakReference.get();
                    } catch (Throwable th) {
                        try {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                            target = null;
                        } catch (Throwable th2) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th2);
                            return;
                        }
                    }
                    try {
                        if (target != null) {
                            try {
                                if (target.isAttachedToWindow()) {
                                    ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", 0.0f, 360.0f);
                                    // One full turn every 500 ms with linear timing, which is 120
                                    // turns a minute.
                                    rotation.setDuration(500L);
                                    rotation.setInterpolator(new LinearInterpolator());
                                    // RESTART makes each turn start again from 0°.
                                    rotation.setRepeatCount(ValueAnimator.INFINITE);
                                    rotation.setRepeatMode(ValueAnimator.RESTART);
                                    // Attached before start, so a previous animation on the view
                                    // is cancelled and its transforms reset first.
                                    attachAnimator(target, rotation);
                                    rotation.start();
                                }
                            } catch (Throwable th) {
                                AdvistaCrashHandler.reportInstrumentedCatch(th);
                            }
                        }
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Rocks view about its center from 0 to -10°, then to 10°, then back to 0, over 400 ms,
     * without end. The four values make three equal segments of about 133 ms each.
     */
    public static void startWobbleAnimation(View view) {
        if (view == null) {
            return;
        }
        try {
            final WeakReference weakReference = new WeakReference(view);
            runGuarded(view, new Runnable() {
                @Override
                public final void run() {
                    View target;
                    try {
                        target = (View) weakReference.get();
                    } catch (Throwable th) {
                        try {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                            target = null;
                        } catch (Throwable th2) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th2);
                            return;
                        }
                    }
                    try {
                        if (target != null) {
                            try {
                                if (target.isAttachedToWindow()) {
                                    // The pivot is set when the runnable runs, using the measured
                                    // size; a view still at 0×0 would pivot at its top-left
                                    // corner.
                                    target.setPivotX(target.getWidth() / 2.0f);
                                    target.setPivotY(target.getHeight() / 2.0f);
                                    ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", 0.0f, -10.0f, 10.0f, 0.0f);
                                    rotation.setDuration(400L);
                                    rotation.setInterpolator(new LinearInterpolator());
                                    rotation.setRepeatCount(ValueAnimator.INFINITE);
                                    rotation.setRepeatMode(ValueAnimator.RESTART);
                                    attachAnimator(target, rotation);
                                    rotation.start();
                                }
                            } catch (Throwable th) {
                                AdvistaCrashHandler.reportInstrumentedCatch(th);
                            }
                        }
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Shakes view without end: it moves along a diagonal and rotates ±20° about a pivot three
     * quarters of the way across its width, at mid-height.
     */
    public static void startShakeAnimation(View view) {
        if (view == null) {
            return;
        }
        try {
            final WeakReference weakReference = new WeakReference(view);
            runGuarded(view, new Runnable() {
                @Override
                public final void run() {
                    View target;
                    try {
                        target = (View) weakReference.get();
                    } catch (Throwable th) {
                        try {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                            target = null;
                        } catch (Throwable th2) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th2);
                            return;
                        }
                    }
                    try {
                        if (target != null) {
                            try {
                                if (target.isAttachedToWindow()) {
                                    target.setPivotX((target.getWidth() / 4.0f) * 3.0f);
                                    target.setPivotY(target.getHeight() / 2.0f);
                                    // Travel is a twentieth of the width and a tenth of the
                                    // height, at least 1 px each. Integer division applies, so a
                                    // 200×100 view moves ±10 px on X and ±10 px on Y, and a 30 px
                                    // wide view gets 1 px.
                                    int maxX = Math.max(1, target.getWidth() / 20);
                                    int maxY = Math.max(1, target.getHeight() / 10);
                                    float[] rotationValues = {0.0f, 20.0f, -20.0f, 0.0f};
                                    float[] translationYValues = {0.0f, -maxY, maxY, 0.0f};
                                    // X goes right first while Y goes up first, so the view moves
                                    // up-right, then down-left, then back.
                                    float[] translationXValues = {0.0f, maxX, -maxX, 0.0f};
                                    ObjectAnimator translateX = ObjectAnimator.ofFloat(target, "translationX", translationXValues);
                                    ObjectAnimator translateY = ObjectAnimator.ofFloat(target, "translationY", translationYValues);
                                    ObjectAnimator rotation = ObjectAnimator.ofFloat(target, "rotation", rotationValues);
                                    translateX.setRepeatCount(ValueAnimator.INFINITE);
                                    translateX.setRepeatMode(ValueAnimator.RESTART);
                                    translateY.setRepeatCount(ValueAnimator.INFINITE);
                                    translateY.setRepeatMode(ValueAnimator.RESTART);
                                    rotation.setRepeatCount(ValueAnimator.INFINITE);
                                    rotation.setRepeatMode(ValueAnimator.RESTART);
                                    AnimatorSet animatorSet = new AnimatorSet();
                                    // The set's duration and interpolator apply to every child, so
                                    // all three run in step on 1000 ms cycles. Because the
                                    // children repeat without end, the set does not end by itself.
                                    animatorSet.setDuration(1000L);
                                    animatorSet.setInterpolator(new LinearInterpolator());
                                    animatorSet.playTogether(translateX, translateY, rotation);
                                    attachAnimator(target, animatorSet);
                                    animatorSet.start();
                                }
                            } catch (Throwable th) {
                                AdvistaCrashHandler.reportInstrumentedCatch(th);
                            }
                        }
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
            });
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Tears down the coupon hint on view: it detaches and stops its ring views, clears the hand's
     * offset, drops the pending next-cycle runnable, cancels the host's animation and stops
     * watching layout changes. With no hint present, the lookups find nothing, so only the hand
     * reset and cancelAnimations take effect.
     */
    public static void clearCouponHints(View view) {
        if (view == null) {
            return;
        }
        try {
            // The couponViews entry is removed first. The end callback that cancelAnimations fires
            // below and any runnable already queued both check this map, so neither can start
            // another cycle.
            List<View> hintViews = couponViews.remove(view);
            if (hintViews != null) {
                for (View hintView : hintViews) {
                    cancelAnimations(hintView);
                    ViewGroup viewGroup = (ViewGroup) hintView.getParent();
                    if (viewGroup != null) {
                        viewGroup.removeView(hintView);
                    }
                }
            }
            View hand = view.findViewById(R.id.advista_iv_coupon_hand);
            if (hand != null) {
                hand.setTranslationX(0.0f);
                hand.setTranslationY(0.0f);
            }
            // Takes the next-cycle runnable off the view's message queue if it has not run yet.
            Runnable pending = pendingRunnables.remove(view);
            if (pending != null) {
                view.removeCallbacks(pending);
            }
            cancelAnimations(view);
            try {
                View.OnLayoutChangeListener listener = layoutListeners.remove(view);
                if (listener != null) {
                    view.removeOnLayoutChangeListener(listener);
                }
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
        } catch (Throwable th) {
            // Failures in this method are reported through LogUtils rather than the crash handler.
            LogUtils.reportException("AnimatorUtil", th);
        }
    }

    /**
     * Entry point for deferred work on a view: it passes runnable to RunnableGuard.postViewSafely
     * under the "AnimatorUtil" tag and reports anything that call throws. The looping animations
     * and the coupon hint all start through here.
     */
    public static void runGuarded(View view, Runnable runnable) {
        try {
            RunnableGuard.postViewSafely(view, "AnimatorUtil", runnable);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Pops firstView in from zero scale in 500 ms, then secondView in 1000 ms; both must be
     * non-null. Each view gets its own tracked set. Passing the same view twice makes the second
     * attachAnimator cancel the first set.
     */
    public static void startScalePulse(final View firstView, final View secondView) {
        if (firstView == null || secondView == null) {
            return;
        }
        try {
            ObjectAnimator firstScaleX = ObjectAnimator.ofFloat(firstView, "scaleX", 0.0f, 1.0f);
            ObjectAnimator firstScaleY = ObjectAnimator.ofFloat(firstView, "scaleY", 0.0f, 1.0f);
            ObjectAnimator secondScaleX = ObjectAnimator.ofFloat(secondView, "scaleX", 0.0f, 1.0f);
            ObjectAnimator secondScaleY = ObjectAnimator.ofFloat(secondView, "scaleY", 0.0f, 1.0f);
            AnimatorSet secondSet = new AnimatorSet();
            secondSet.setDuration(1000L);
            secondSet.setInterpolator(new LinearInterpolator());
            secondSet.playTogether(secondScaleX, secondScaleY);
            AnimatorSet firstSet = new AnimatorSet();
            firstSet.setDuration(500L);
            firstSet.setInterpolator(new LinearInterpolator());
            // The second view scales in once the first one has finished
            firstSet.addListener(new NextSetStarter(secondSet));
            firstSet.playTogether(firstScaleX, firstScaleY);
            attachAnimator(firstView, firstSet);
            attachAnimator(secondView, secondSet);
            firstSet.start();
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }

    /**
     * Builds the ring for one coupon hint from the layout's current size and starts the first
     * cycle on the next post. It expects a measured layout, and startCouponHint calls it only when
     * width and height are positive.
     */
    public static void setupCouponHand(final ConstraintLayout layout) {
        try {
            Context context = layout.getContext();
            if (context == null) {
                return;
            }
            final ConstraintLayout constraintLayout = layout;
            // Clipping is turned off here and on the parent so the ring, scaled up to 1.38 times
            // the layout, can draw past both bounds.
            layout.setClipChildren(false);
            layout.setClipToPadding(false);
            ViewGroup viewGroup = (ViewGroup) layout.getParent();
            if (viewGroup != null) {
                viewGroup.setClipChildren(false);
                viewGroup.setClipToPadding(false);
            }
            final int width = layout.getWidth();
            final int height = layout.getHeight();
            float maxRadiusDp = 0.0f;
            try {
                float minDp = 3.5f;
                // Small layouts get a tighter corner. If dpToPx(context, 40) gives 80 px, a 200×60
                // layout (shorter side 60) takes the 3.5 dp radius, while a 200×120 layout takes 8
                // dp.
                minDp = Math.max(1, Math.min(width, height)) <= DensityUtil.dpToPx(context, 40.0f) ? minDp : 8.0f;
                maxRadiusDp = DensityUtil.dpToPx(context, minDp);
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            float ringScaleX = 0.0f;
            float ringScaleY = 0.0f;
            float[] scales = null;
            try {
                float minExpandDp = 22.0f;
                float expandDp = DensityUtil.dpToPx(context, minExpandDp);
                // The ring should grow by about 22 dp on each axis, with the scale clamped to
                // 1.12–1.38. With expandDp at 44 px, width 200 gives 1.22; width 100 gives 1.44,
                // capped at 1.38; and width 400 gives 1.11, raised to 1.12.
                float needW = expandDp / Math.max(1, width) + 1.0f;
                try {
                    ringScaleX = Math.min(1.38f, Math.max(1.12f, needW));
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                float needH = expandDp / Math.max(1, height) + 1.0f;
                try {
                    ringScaleY = Math.min(1.38f, Math.max(1.12f, needH));
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
                scales = new float[]{ringScaleX, ringScaleY};
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            // These scales are worked out once here and passed unchanged to every cycle of this
            // hint.
            final float targetScaleX = scales[0];
            final float targetScaleY = scales[1];
            float corner = maxRadiusDp;
            int strokePx = DensityUtil.dpToPx(context, 2.5f);
            // The hand is looked up by id inside the layout. It may be null, and then only the
            // ring pulses.
            final View finger = layout.findViewById(R.id.advista_iv_coupon_hand);
            ArrayList handViews = new ArrayList(1);
            View ring = new View(context);
            try {
                GradientDrawable gd = new GradientDrawable();
                // A rectangle with a transparent fill and a rounded stroke, so only the outline
                // shows.
                gd.setShape(0);
                gd.setColor(0);
                gd.setCornerRadius(Math.max(1.0f, corner));
                // The stroke is 2.5 dp wide and at least 1 px.
                gd.setStroke(Math.max(1, strokePx), -788529153);
                ring.setBackground(gd);
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            ring.setClickable(false);
            ring.setFocusable(false);
            // The ring stays transparent until the pulse sets its alpha to 0.88 and fades it out.
            ring.setAlpha(0.0f);
            // Zero size with all four sides constrained to the parent (id 0) makes the ring fill
            // the layout exactly.
            ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(0, 0);
            lp.startToStart = 0;
            lp.endToEnd = 0;
            lp.topToTop = 0;
            lp.bottomToBottom = 0;
            ring.setLayoutParams(lp);
            // Index 0 puts the ring behind every other child of the layout.
            layout.addView(ring, 0);
            handViews.add(ring);
            final List handViewsRef = handViews;
            // This registration is what every cycle checks before it runs. observeLayoutChanges
            // then rebuilds the hint if the layout is resized.
            couponViews.put(layout, handViews);
            observeLayoutChanges(layout);
            layout.post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        // If clearCouponHints ran before this post, the entry is gone and the hint
                        // does not start.
                        if (!couponViews.containsKey(constraintLayout)) {
                            return;
                        }
                        // The layout is passed as both host and layout. Width, height and scales
                        // stay as they were at setup, so a resize relies on the rebuild that
                        // observeLayoutChanges triggers.
                        runCouponHandAnimation(constraintLayout, constraintLayout, finger, (View) handViewsRef.get(0), width, height, targetScaleX, targetScaleY);
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
            });
        } catch (Throwable th) {
            LogUtils.reportException("AnimatorUtil", th);
        }
    }

    /**
     * True for an attached view that is not GONE, so INVISIBLE counts as visible here. A null view
     * or any exception gives false.
     */
    public static boolean isVisibleAttached(View v) {
        try {
            if (v == null || !v.isAttachedToWindow() || v.getVisibility() == View.GONE) {
                return false;
            }
            return true;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return false;
        }
    }

    /**
     * Plays one cycle of the coupon hint and chains the next through CouponHandAnimationListener.
     * In a cycle the hand slides from its offset to rest in 360 ms, then slides back out in 280 ms
     * while the ring grows and fades over 640 ms, 1000 ms in all. It does nothing unless host is
     * still in couponViews.
     */
    public static void runCouponHandAnimation(final View host, final ConstraintLayout layout, final View finger, final View ring, final int width, final int height, final float scaleX, final float scaleY) {
        if (host == null || ring == null || !couponViews.containsKey(host)) {
            return;
        }
        try {
            // Drops the previous cycle's animator and resets the host's transforms before the new
            // set is attached.
            cancelAnimations(host);
            float moveRange = 0.0f;
            // Travel is computed only for a VISIBLE hand. Otherwise it stays 0 and both slides are
            // left out.
            if (finger != null && finger.getVisibility() == View.VISIBLE) {
                Context context = finger.getContext();
                try {
                    int minSizePx = Math.max(1, Math.min(width, height));
                    int refPx = DensityUtil.dpToPx(context, 60.0f);
                    // Travel follows the shorter side relative to 60 dp, clamped to 0.75–1.35, on
                    // a base of 4 dp for layouts up to 40 dp and 6.5 dp above. If dpToPx gives 80
                    // px for 40 dp and 120 px for 60 dp, a shorter side of 60 px gives 0.5, raised
                    // to 0.75, so travel is dpToPx(3.0). A shorter side of 150 px gives 1.25 and
                    // dpToPx(8.125).
                    float density = Math.min(1.35f, Math.max(0.75f, (float) minSizePx / refPx));
                    float baseTravel = minSizePx <= DensityUtil.dpToPx(context, 40.0f) ? 4.0f : 6.5f;
                    moveRange = DensityUtil.dpToPx(context, baseTravel * density);
                } catch (Throwable th) {
                    AdvistaCrashHandler.reportInstrumentedCatch(th);
                }
            }
            if (finger != null && finger.getVisibility() == View.VISIBLE) {
                // Each cycle starts with the hand moved down and right by moveRange on both axes,
                // which is where the slide-in begins.
                finger.setTranslationX(moveRange);
                finger.setTranslationY(moveRange);
            }
            try {
                // The ring goes back to rest and transparent, so a cycle starts the same way
                // whether the last one ended or was cut short.
                ring.setScaleX(1.0f);
                ring.setScaleY(1.0f);
                ring.setAlpha(0.0f);
            } catch (Throwable th) {
                AdvistaCrashHandler.reportInstrumentedCatch(th);
            }
            AnimatorSet moveIn = buildSlideInAnimator(finger, moveRange);
            AnimatorSet moveOut = buildSlideOutAnimator(finger, moveRange);
            AnimatorSet pulse = buildScaleFadeAnimator(ring, scaleX, scaleY);
            AnimatorSet outAndPulse = new AnimatorSet();
            AnimatorSet primary = pulse;
            // Without a slide-out (hand hidden or travel 0) the pulse plays alone, and without a
            // slide-in the cycle has no lead-in.
            if (moveOut != null) {
                outAndPulse.playTogether(moveOut, pulse);
                primary = outAndPulse;
            }
            AnimatorSet main = primary;
            if (moveIn != null) {
                AnimatorSet chained = new AnimatorSet();
                chained.playSequentially(moveIn, primary);
                main = chained;
            }
            final AnimatorSet root = main;
            // The listener reschedules this method when the cycle ends, so the hint loops
            root.addListener(new CouponHandAnimationListener(host, finger, moveRange, layout, ring, width, height, scaleX, scaleY));
            // Attached before start, so this cycle replaces any animator tracked on host and its
            // entry is cleared when the cycle ends.
            attachAnimator(host, root);
            root.start();
        } catch (Throwable th) {
            LogUtils.reportException("AnimatorUtil", th);
        }
    }

    /**
     * Returns null for a missing or not VISIBLE view so the caller can leave the slide-in out.
     * Unlike the slide-out, it is built even when the offset is 0.
     */
    public static AnimatorSet buildSlideInAnimator(View view, float initialDy) {
        try {
            if (view == null || view.getVisibility() != View.VISIBLE) {
                return null;
            }
            // Both axes start from the same offset, so the hand slides diagonally up and left to
            // rest.
            ObjectAnimator slideX = ObjectAnimator.ofFloat(view, "translationX", initialDy, 0.0f);
            ObjectAnimator slideY = ObjectAnimator.ofFloat(view, "translationY", initialDy, 0.0f);
            AnimatorSet slideSet = new AnimatorSet();
            slideSet.setDuration(360L);
            slideSet.setInterpolator(new LinearInterpolator());
            slideSet.playTogether(slideX, slideY);
            slideSet.addListener(new HintResetListener(view));
            return slideSet;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Moves view from rest to the same offset on both axes in 280 ms. Returns null when the view
     * is missing, not VISIBLE, or the distance is not positive.
     */
    public static AnimatorSet buildSlideOutAnimator(View view, float moveDy) {
        try {
            if (view == null || view.getVisibility() != View.VISIBLE || moveDy <= 0.0f) {
                return null;
            }
            ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, moveDy);
            ObjectAnimator moveY = ObjectAnimator.ofFloat(view, "translationY", 0.0f, moveDy);
            AnimatorSet moveSet = new AnimatorSet();
            moveSet.setDuration(280L);
            moveSet.setInterpolator(new LinearInterpolator());
            moveSet.playTogether(moveX, moveY);
            return moveSet;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    /**
     * Grows target from scale 1 to the given scales while fading its alpha over 640 ms, slowing
     * toward the end.
     */
    public static AnimatorSet buildScaleFadeAnimator(View target, float targetScaleX, float targetScaleY) {
        try {
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 1.0f, targetScaleX);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 1.0f, targetScaleY);
            // Alpha jumps to 0.88 when the set starts, so the ring appears at once and then fades
            // as it grows.
            ObjectAnimator fade = ObjectAnimator.ofFloat(target, "alpha", 0.88f, 0.0f);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(640L);
            set.setInterpolator(new DecelerateInterpolator());
            set.playTogether(scaleX, scaleY, fade);
            return set;
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
            return null;
        }
    }

    public static void observeLayoutChanges(final ConstraintLayout constraintLayout) {
        final View host = constraintLayout;
        try {
            // Removing any earlier listener first keeps at most one per layout, even when setup
            // runs again after a resize.
            View.OnLayoutChangeListener existing = layoutListeners.remove(constraintLayout);
            if (existing != null) {
                constraintLayout.removeOnLayoutChangeListener(existing);
            }
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
        try {
            // Last seen size; the hint is rebuilt only when the size really changes
            final int[] lastSize = new int[]{constraintLayout.getWidth(), constraintLayout.getHeight()};
            View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
                @Override
                public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    try {
                        int width = right - left;
                        int height = bottom - top;
                        // Zero or negative sizes are ignored and leave the stored size unchanged.
                        // Starting at 200×60, a layout to 240×60 triggers a rebuild, while a
                        // second pass at 240×60 does nothing.
                        if (width <= 0) {
                            return;
                        }
                        if (height <= 0) {
                            return;
                        }
                        if (width == lastSize[0] && height == lastSize[1]) {
                            return;
                        }
                        // The size is stored before the checks below, so a change seen while the
                        // hint is cleared or hidden is not acted on at a later layout of the same
                        // size.
                        lastSize[0] = width;
                        lastSize[1] = height;
                        if (!couponViews.containsKey(host)) {
                            return;
                        }
                        if (!isVisibleAttached(host)) {
                            return;
                        }
                        try {
                            final View targetView = host;
                            // The rebuild is posted, so clearCouponHints removing this listener
                            // and setupCouponHand adding a new ring run after the current layout
                            // pass rather than inside it.
                            host.post(new Runnable() {
                                @Override
                                public final void run() {
                                    try {
                                        if (isVisibleAttached(targetView)) {
                                            startCouponHint(targetView);
                                        }
                                    } catch (Throwable th) {
                                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                                    }
                                }
                            });
                        } catch (Throwable th) {
                            AdvistaCrashHandler.reportInstrumentedCatch(th);
                        }
                    } catch (Throwable th) {
                        AdvistaCrashHandler.reportInstrumentedCatch(th);
                    }
                }
            };
            // Stored so that clearCouponHints, or the next call of this method, can remove it.
            layoutListeners.put(constraintLayout, listener);
            constraintLayout.addOnLayoutChangeListener(listener);
        } catch (Throwable th) {
            AdvistaCrashHandler.reportInstrumentedCatch(th);
        }
    }
}
