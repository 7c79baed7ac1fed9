/*
 * Two fixed accent colours as ARGB ints, plus a mutable current accent that starts as red.
 */
package com.bytedance.live.common.consts;

import android.graphics.Color;

public class UIConst {
    public static final int SUBJECT_COLOR_RED = Color.parseColor("#FE2C55");
    public static final int SUBJECT_COLOR_BLUE = Color.parseColor("#1664FF");
    public static int subjectColor = UIConst.SUBJECT_COLOR_RED;
}
