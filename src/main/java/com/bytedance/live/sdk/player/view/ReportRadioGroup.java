/*
 * A radio group whose buttons may sit inside LinearLayout rows, kept mutually exclusive by its own
 * code. When a LinearLayout is added, each RadioButton directly inside it gets a touch listener.
 * On release, that button is checked, checkRadioButton unchecks every other button at the top
 * level or one row down, and the stored listener is told. The listener from
 * setOnCheckedChangeListener is kept here instead of being passed to RadioGroup.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class ReportRadioGroup extends RadioGroup {
    private OnCheckedChangeListener mOnCheckedChangeListener;

    public ReportRadioGroup(Context context) {
        super(context);
    }

    public ReportRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
        // This listener is called only from the touch handler below, with the touched button's id.
        mOnCheckedChangeListener = onCheckedChangeListener;
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        // Hooks only the RadioButtons that are direct children of the row when it is added.
        // Buttons added to the row later, or nested deeper, get no listener.
        if (child instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) child;
            int radioGroupChildCount = linearLayout.getChildCount();
            for (int i = 0; i< radioGroupChildCount; i++) {
                View childView = linearLayout.getChildAt(i);
                if (childView instanceof RadioButton) {
                    RadioButton button = (RadioButton) childView;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // Every event is consumed, so the button's own click handling does not
                            // run. Only ACTION_UP acts, and it notifies the listener even if the
                            // button was already checked.
                            if (event.getActionMasked() != MotionEvent.ACTION_UP) {
                                return true;
                            }
                            button.setChecked(true);
                            checkRadioButton(button);
                            if (mOnCheckedChangeListener != null) {
                                mOnCheckedChangeListener.onCheckedChanged(ReportRadioGroup.this, button.getId());
                            }
                            return true;
                        }
                    });
                }
            }

        }
        super.addView(child, params);
    }

    private void checkRadioButton(RadioButton radioButton) {
        // Walks the direct children and the children of LinearLayout rows. Example: rows A and B
        // hold buttons 1, 2 and 3, 4; touching 3 leaves 3 checked and sets 1, 2 and 4 unchecked.
        int radioGroupChildCount = getChildCount();
        for (int i = 0; i< radioGroupChildCount; i++) {
            View childView = getChildAt(i);
            if (childView instanceof RadioButton) {
                if (childView != radioButton) {
                    RadioButton  childRadioButton = (RadioButton)childView;
                    childRadioButton.setChecked(false);
                }
            } else if (childView instanceof LinearLayout) {
                LinearLayout linearLayout = (LinearLayout)childView;
                int linearGroupChildCount = linearLayout.getChildCount();
                for (int j = 0; j < linearGroupChildCount; j++) {
                    View child = linearLayout.getChildAt(j);
                    if (child instanceof RadioButton) {
                        if (child != radioButton) {
                            RadioButton  childRadioButton = (RadioButton)child;
                            childRadioButton.setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
