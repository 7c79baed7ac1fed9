/*
 * Subclasses AppCompatTextView without adding behavior; its two constructors only forward to the
 * parent, so it can be built in code or inflated from XML with attributes.
 */
package com.bytedance.live.sdk.player.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AdaptDialogTextview extends AppCompatTextView {

    public AdaptDialogTextview(Context context) {
        super(context);
    }

    public AdaptDialogTextview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
