/*
 * Root of the portrait live room that implements swipe-to-clear-screen: a horizontal drag moves
 * slideChildLayout right, with its translation kept between 0 and the layout's width. On release
 * an animation settles it fully cleared or fully restored, and the exit-clear-screen controls are
 * shown near or at the cleared end. All gesture handling runs only while isEnableClearScreen
 * holds. That requires no settle animation running, a live player model that is not time shifted,
 * an Activity that requests portrait, and the setting turned on. onInterceptTouchEvent takes over
 * only moves that are mostly horizontal and past 5dp, so children keep taps and vertical scrolls.
 * onTouchEvent then tracks the drag steps and the release velocity.
 */
package com.bytedance.live.sdk.player.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.live.common.utils.SizeUtils;
import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.CustomSettings;
import com.bytedance.live.sdk.player.TVULiveRoomServer;
import com.bytedance.live.sdk.player.logic.LanguageManager;
import com.bytedance.live.sdk.player.model.FusionPlayerModel;

import java.util.Properties;

public class PortraitLiveRoomRootView extends FrameLayout implements LanguageManager.LanguageManagerListener {

    /**
     * Obtained lazily on the first handled touch event and recycled on up, cancel or detach.
     */
    private VelocityTracker velocityTracker;
    /**
     * The settle animation; while it runs, isEnableClearScreen is false, so new drags and
     * changeClearScreen calls are ignored.
     */
    private ValueAnimator transXAnim;
    /**
     * Set once a drag passes minDistance; only then does release settle the layout and consume the
     * event.
     */
    private boolean mIsMoving;
    /**
     * A third of the system touch slop, so a drag counts earlier than a normal scroll; a slop of
     * 24px gives 8px.
     */
    private float minDistance;
    /**
     * Raw X of the previous touch event, updated on every move.
     */
    private float mDownRawX;

    /**
     * Coordinates of the previous event seen by onInterceptTouchEvent, in this view's space, used
     * to compare horizontal and vertical steps.
     */
    private float mLastX;
    private float mLastY;
    /**
     * Raw X where the current gesture went down.
     */
    private float mOriginRawX;

    FrameLayout slideChildLayout;
    View quit_clear_screen_btn_layout;
    View quit_clear_screen_layout;
    TextView quit_clear_screen_text;
    private TVULiveRoomServer roomServer = TVULiveRoomServer.Holder.getServer();
    public PortraitLiveRoomRootView(Context context) {
        this(context, null);
    }

    public PortraitLiveRoomRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minDistance = configuration.getScaledTouchSlop() / 3.0f;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        slideChildLayout = findViewById(R.id.slide_child_layout);
        quit_clear_screen_btn_layout = findViewById(R.id.quit_clear_screen_btn_layout);
        quit_clear_screen_text = findViewById(R.id.quit_clear_screen_text);
        quit_clear_screen_text.setText(LanguageManager.getInstance().getI18nString("tvu_exit_clear_screen"));
        quit_clear_screen_layout = findViewById(R.id.quit_clear_screen_layout);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When clear screen is off, the default interception result is returned unchanged;
        // otherwise it is replaced below.
        boolean result = super.onInterceptTouchEvent(ev);
        if(!isEnableClearScreen()){
            return result;
        }
        result = false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if(needInterceptEvent(ev)){
                    result = true;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // DOWN is never intercepted, so children still receive it.
                mDownRawX = ev.getRawX();
                break;
            default:
                break;
        }
        // Stored for every action, so each MOVE is compared with the event just before it.
        mLastX = ev.getX();
        mLastY = ev.getY();
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!isEnableClearScreen()){
            return super.onTouchEvent(event);
        }
        if(velocityTracker == null){
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mIsMoving = false;
                mOriginRawX = event.getRawX();
                mDownRawX = event.getRawX();
                // Consume DOWN so the following move events reach this view
                return true;
            case MotionEvent.ACTION_MOVE:
                // The delta since the previous event is added to the current translation; at
                // translation 100, a +15px move asks for 115. The move is applied even before the
                // gesture counts as a slide.
                float moveDistance = event.getRawX() - mDownRawX;
                moveHorizontal(moveDistance + slideChildLayout.getTranslationX());
                mDownRawX = event.getRawX();
                // Treat the gesture as a slide once it passes the minimum distance
                if (mIsMoving || (Math.abs(mDownRawX - mOriginRawX) > minDistance)) {
                    mIsMoving = true;
                } else {
                    // Below the threshold, the event goes to the default handling and visibility
                    // of the controls is left unchanged.
                    return super.onTouchEvent(event);
                }
                // The exit controls appear once translation is within 40dp of the width; at width
                // 1080 and 40dp = 120px, they show from 960.
                setClearBtnLayoutVisible(slideChildLayout.getTranslationX() >= slideChildLayout.getWidth() - SizeUtils.dp2px(40));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Horizontal speed in pixels per second
                velocityTracker.computeCurrentVelocity(1000);
                float speedX = velocityTracker.getXVelocity();
                releaseVelocityTracker();
                if(mIsMoving){
                    // Settle to cleared or restored depending on position plus fling
                    changeClearScreen(slideChildLayout.getX() + speedX / 6 > slideChildLayout.getWidth() / 2.0);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }


    private boolean isEnableClearScreen() {
        if(isAnimRunning()){
            return false;
        }
        // Only while playing live (not time shifted), in portrait, and when enabled in settings
        FusionPlayerModel playerModel = roomServer.getPlayerModel();
        if(playerModel != null && !playerModel.isInLiveTimeShift()){
            Context context = getContext();
            if(!(context instanceof Activity)){
                return false;
            }
            int requestedOrientation = ((Activity) context).getRequestedOrientation();
            if(requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
                return false;
            }else{
                return isEnablePortraitRoomClearScreen();
            }
        }
        return false;
    }

    private boolean isEnablePortraitRoomClearScreen() {
        return CustomSettings.Holder.mSettings.isPortraitRoomClearScreenEnable();
    }

    /**
     * The total horizontal travel since DOWN must reach 5dp, and then the latest step must be
     * larger in x than in y.
     */
    private boolean needInterceptEvent(MotionEvent event) {
        float l = Math.abs(event.getRawX() - mDownRawX);
        if (l < SizeUtils.dp2px(5f)) {
            return false;
        }
        float offsetX = Math.abs(event.getX() - mLastX);
        float offsetY = Math.abs(event.getY() - mLastY);
        return offsetX > offsetY;
    }

    /**
     * Moves the sliding layout horizontally, clamped to [0, width].
     */
    private void moveHorizontal(float distance) {
        // With width 1000, -30 becomes 0 and 1200 becomes 1000.
        float transX = Math.max(Math.min(distance, slideChildLayout.getWidth()), 0);
        slideChildLayout.setTranslationX(transX);
    }

    /**
     * Recycles the velocity tracker.
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Animates into or out of the cleared screen state.
     * @param clearScreen true to slide the content out, false to bring it back
     */
    public void changeClearScreen(boolean clearScreen) {
        // Returns without animating when gestures are disabled, which includes while a settle
        // animation is running.
        if(!isEnableClearScreen()){
            return;
        }
        int width = slideChildLayout.getWidth();
        // Animates over 200ms from the current translation to the width or 0, and each frame
        // passes through moveHorizontal so the clamp holds.
        transXAnim = ValueAnimator.ofFloat(slideChildLayout.getTranslationX(), clearScreen ? width : 0);
        transXAnim.setDuration(200);
        transXAnim.addUpdateListener(animation -> moveHorizontal((Float) animation.getAnimatedValue()));
        transXAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                // When restoring, the controls hide as the animation starts; when clearing, they
                // appear only at the end.
                if(!clearScreen){
                    setClearBtnLayoutVisible(clearScreen);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setClearBtnLayoutVisible(clearScreen);
            }
        });
        transXAnim.start();
    }
    /**
     * The argument is the visibility of both exit views; each is checked for null in case the
     * layout lacks it.
     */
    private void setClearBtnLayoutVisible(boolean clearScreen) {
        if(quit_clear_screen_layout != null){
            quit_clear_screen_layout.setVisibility(clearScreen ? View.VISIBLE : View.GONE);
        }
        if(quit_clear_screen_btn_layout != null){
            quit_clear_screen_btn_layout.setVisibility(clearScreen ? View.VISIBLE : View.GONE);
        }
    }

    private boolean isAnimRunning() {
        return transXAnim != null && transXAnim.isRunning();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels a settle animation still in progress; the field is cleared only in that case.
        if(transXAnim != null && transXAnim.isRunning()){
            transXAnim.cancel();
            transXAnim = null;
        }
        releaseVelocityTracker();
        // Registration is tied to attachment, matching the add in onAttachedToWindow.
        LanguageManager.getInstance().removeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LanguageManager.getInstance().addListener(this);
    }

    @Override
    public void onLanguageChanged(LanguageManager.LANGUAGE lan, int errorCode, Properties lanProp) {
        // The text is read again from the shared LanguageManager rather than from lanProp.
        if (quit_clear_screen_text != null) {
            quit_clear_screen_text.setText(LanguageManager.getInstance().getI18nString("tvu_exit_clear_screen"));
        }
    }
}
