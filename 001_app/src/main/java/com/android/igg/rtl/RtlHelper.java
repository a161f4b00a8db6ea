/*
 * Static helpers that choose between left/right and start/end variants of text, margins, layout
 * rules and compound drawables. Text direction is read from the default locale on every call, not
 * from any view. The view APIs are chosen by platform level: start/end rules from API 17 and
 * drawables from API 19, with left/right fallbacks below. Pair formatting swaps the order of the
 * two numbers around a "/" in right-to-left locales.
 */
package com.android.igg.rtl;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvitia.android.pelvobex.R;

import java.util.Locale;

public final class RtlHelper {

    public static boolean isRtlLayout() {
        // 1 is the right-to-left value returned by TextUtilsCompat, so any other direction counts
        // as left-to-right.
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == 1;
    }

    // Prefixes a left-to-right mark when the layout is right-to-left
    public static String withRtlMark(String string) {
        // In a right-to-left layout, a null string becomes the mark followed by "null"; otherwise
        // the string is returned unchanged.
        return isRtlLayout() ? '\u200e' + string : string;
    }

    public static void setLeftMargin(ViewGroup.MarginLayoutParams layoutParams, int margin) {
        MarginLayoutParamsCompat.setMarginStart(layoutParams, margin);
        // Below API 19, leftMargin is also assigned, so it holds the margin there as well; on
        // newer levels only the compat call is made.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.leftMargin = margin;
        }
    }

    public static void setRightMargin(ViewGroup.MarginLayoutParams layoutParams, int margin) {
        // Same pattern as setLeftMargin, for the end and right margins.
        MarginLayoutParamsCompat.setMarginEnd(layoutParams, margin);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            layoutParams.rightMargin = margin;
        }
    }

    // Adds the rule relative to R.id.ll_head, plus its start/end counterpart on API 17+
    public static void addAlignRule(RelativeLayout.LayoutParams layoutParams, int direction, int verb) {
        // The case labels are RelativeLayout's left/right verbs: LEFT_OF 0, RIGHT_OF 1, ALIGN_LEFT
        // 5, ALIGN_RIGHT 7, ALIGN_PARENT_LEFT 9 and ALIGN_PARENT_RIGHT 11. Each is mapped to its
        // start/end counterpart, and any other direction gets no extra rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            switch (direction) {
                case 0: layoutParams.addRule(RelativeLayout.START_OF, R.id.ll_head); break;
                case 9: layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, R.id.ll_head); break;
                case 1: layoutParams.addRule(RelativeLayout.END_OF, R.id.ll_head); break;
                case 11: layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, R.id.ll_head); break;
                case 5: layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.ll_head); break;
                case 7: layoutParams.addRule(RelativeLayout.ALIGN_END, R.id.ll_head); break;
            }
        }
        // This runs on every API level, so the left/right rule is always set alongside any
        // start/end rule, and it is the only rule added below API 17.
        layoutParams.addRule(direction, R.id.ll_head);
    }

    public static Drawable[] getRelativeDrawables(TextView textView) {
        // Both calls return four drawables, ordered start, top, end, bottom on API 19 and up, and
        // left, top, right, bottom below.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? textView.getCompoundDrawablesRelative() : textView.getCompoundDrawables();
    }

    /**
     * The arguments are drawable resource ids, where 0 leaves that side empty.
     */
    public static void setCompoundDrawableResources(TextView textView, int start, int top, int end, int bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    public static void setCompoundDrawablesWithBounds(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        } else {
            textView.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
        }
    }

    /**
     * Unlike the intrinsic-bounds variant above, these setters use the drawables' current bounds,
     * so the caller must set them first.
     */
    public static void setCompoundDrawablesCompat(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textView.setCompoundDrawablesRelative(start, top, end, bottom);
        } else {
            textView.setCompoundDrawables(start, top, end, bottom);
        }
    }

    public static String formatIntPair(int left, int right) {
        // For example, 3 and 10 give "3/10" left-to-right and "10/3" right-to-left.
        return isRtlLayout() ? right + "/" + left : left + "/" + right;
    }

    public static String formatLongPair(long left, long right) {
        return isRtlLayout() ? right + "/" + left : left + "/" + right;
    }

    public static Spannable applySpansToInts(int left, int right, Object leftSpan, Object rightSpan) {
        return applySpans(leftSpan, rightSpan, String.valueOf(left), String.valueOf(right));
    }

    public static Spannable applySpansToLongs(long left, long right, Object leftSpan, Object rightSpan) {
        return applySpans(leftSpan, rightSpan, String.valueOf(left), String.valueOf(right));
    }

    // The right span also covers the "/" separator
    public static Spannable applySpans(Object leftSpan, Object rightSpan, String left, String right) {
        boolean rtl = isRtlLayout();
        SpannableString spannableString = new SpannableString(rtl ? right + "/" + left : left + "/" + right);
        int leftLength = left.length();
        // Example with left "3" and right "10": the left-to-right text "3/10" gets the left span
        // over [0,1) and the right span over [1,4), which is "/10". The right-to-left text "10/3"
        // gets the right span over [0,3), which is "10/", and the left span over [3,4).
        int rightLength = right.length() + 1;
        int leftStart = rtl ? rightLength : 0;
        int rightStart = rtl ? 0 : leftLength;
        // A null span leaves that part unstyled.
        if (leftSpan != null) {
            spannableString.setSpan(leftSpan, leftStart, leftStart + leftLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (rightSpan != null) {
            spannableString.setSpan(rightSpan, rightStart, rightStart + rightLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }
}
