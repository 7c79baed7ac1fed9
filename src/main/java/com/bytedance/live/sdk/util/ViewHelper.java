/*
 * Makes clickable spans in a TextView respond to short taps, and removes a view from its parent.
 * enableClickSpan installs one touch listener that is shared by every TextView passed to it. On a
 * short tap, the listener maps the touch point to a character offset and calls that span's
 * onClick. The press timestamp is a single field of that listener, so touches on different views
 * share it.
 */
package com.bytedance.live.sdk.util;

import android.text.Layout;
import android.text.SpannedString;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.bytedance.live.common.utils.StringUtils;

public class ViewHelper {

    /**
     * Created on first use and then reused for every view passed in.
     */
    static View.OnTouchListener onTouchListener;

    public static void enableClickSpan(TextView chatContentTv) {
        if (onTouchListener == null) {
            onTouchListener = new View.OnTouchListener() {
                long startTime = 0;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    TextView textView = (TextView) v;
                    CharSequence text = textView.getText();
                    if (StringUtils.isEmpty(text)) {
                        return false;
                    }
                    // Only SpannedString text is handled; any other text type falls through to
                    // false and its spans get no taps.
                    if (text instanceof SpannedString) {
                        SpannedString spannedString = (SpannedString) text;
                        ClickableSpan[] spans = spannedString.getSpans(0, text.length(), ClickableSpan.class);
                        if (spans.length == 0) {
                            return false;
                        }
                        int action = event.getAction();
                        // Consuming ACTION_DOWN is what lets the listener receive the matching
                        // ACTION_UP.
                        if (action == MotionEvent.ACTION_DOWN) {
                            startTime = System.currentTimeMillis();
                            return true;
                        } else if (action == MotionEvent.ACTION_UP) {
                            // A press held longer than 300 ms counts as a long press and is left
                            // unhandled. For example, down at 0 and up at 350 returns false.
                            if (System.currentTimeMillis() - startTime > 300L) {
                                //Long press
                                return false;
                            }
                            int x = (int) event.getX();
                            int y = (int) event.getY();
                            // Converts the touch point from view coordinates to layout coordinates
                            // by subtracting padding and adding scroll. For example, x 120 with
                            // left padding 20 and scroll 0 gives 100.
                            x -= textView.getTotalPaddingLeft();
                            y -= textView.getTotalPaddingTop();

                            x += textView.getScrollX();
                            y += textView.getScrollY();

                            Layout layout = textView.getLayout();
                            int line = layout.getLineForVertical(y);
                            int off = layout.getOffsetForHorizontal(line, x);

                            // Looks up spans at the single tapped offset. When several overlap
                            // there, the last one returned is clicked.
                            ClickableSpan[] link = spannedString.getSpans(off, off, ClickableSpan.class);
                            if (link.length != 0) {
                                ClickableSpan clickableSpan = link[link.length - 1];
                                clickableSpan.onClick(textView);
                                return true;
                            }
                        }
                    }
                    // Reached by ACTION_MOVE and by taps that miss every span; these are left
                    // unconsumed.
                    return false;
                }
            };
        }
        chatContentTv.setOnTouchListener(onTouchListener);
    }

    /**
     * Behaves the same as UIUtil.removeViewFromParent.
     */
    public static void removeViewParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }
}
