/*
 * Turns parts of comment text into tappable spans: URLs matched by a regular expression, one
 * nickname occurrence, or a range given by the caller. After adding a span, each method calls
 * ViewHelper.enableClickSpan so the TextView routes taps to the spans.
 */
package com.bytedance.live.sdk.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;
import android.widget.TextView;

import com.bytedance.live.sdk.R;
import com.bytedance.live.sdk.player.model.SingleCommentModel;
import com.bytedance.live.sdk.player.view.span.ClickNickNameSpan;
import com.bytedance.live.sdk.player.view.span.ClickUrlSpan;
import com.bytedance.live.sdk.player.view.span.CustomTextClickSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {

    private static Pattern mUrlPattern;

    public static void urlMatch(SpannableString spannableString, TextView textView) {
        // The pattern is compiled on the first call from a string resource, then shared by every
        // later call whatever context is passed.
        if (mUrlPattern == null) {
            mUrlPattern = Pattern.compile(textView.getContext().getString(R.string.tvu_url_pattern),
                    Pattern.DOTALL);
        }

        boolean found = false;
        Matcher matcher = mUrlPattern.matcher(spannableString.toString());
        while (matcher.find()) {
            String url = matcher.group();
            if (!url.startsWith("http")) {
                url = "https://" + url;
            }
            spannableString.setSpan(new ClickUrlSpan(url),
                    matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            found = true;
        }

        // The touch listener is installed only when at least one URL matched.
        if (found) {
            ViewHelper.enableClickSpan(textView);
        }
    }

    public static void nickNameMatch(Spannable spannableString, String text, SingleCommentModel commentModel, TextView commentTv) {

        // Only the first occurrence of text is linked. If it is absent, no span is added and no
        // listener is installed.
        int start = spannableString.toString().indexOf(text);
        if (start >= 0) {
            spannableString.setSpan(new ClickNickNameSpan(commentModel), start, start + text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            ViewHelper.enableClickSpan(commentTv);
        }
    }

    public static void customTextClick(Spannable spannableString, TextView textView, int start, int end, View.OnClickListener onClickListener) {
        // start and end must lie within the text with start not after end, or setSpan throws.
        spannableString.setSpan(new CustomTextClickSpan(onClickListener), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        ViewHelper.enableClickSpan(textView);
    }
}
