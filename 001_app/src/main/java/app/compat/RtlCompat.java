/*
 * Wraps Android calls that depend on layout direction so callers can work in start/end terms on
 * every API level. On KitKat and newer the relative TextView and margin methods are used; below
 * that the left/right ones are. RTL is judged only from the default Locale, not from any view.
 * That check drives the fraction formatters and span builders, which put the denominator first in
 * RTL. All members are static and no state is kept.
 */
package app.compat;

import android.support.v4.text.TextUtilsCompat;
import android.support.v4.view.MarginLayoutParamsCompat;
import android.support.v4.view.ViewCompat;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

public class RtlCompat {
    /**
     * The array is ordered start, top, end, bottom on KitKat and newer, and left, top, right,
     * bottom below it, so in RTL index 0 names a different side depending on API level.
     */
    public static Drawable[] getCompoundDrawablesCompat(TextView textView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return textView.getCompoundDrawablesRelative();
        return textView.getCompoundDrawables();
    }

    /**
     * Reads only the default Locale, so a direction set on a view is not seen here; isRtlLayout
     * compares the result with ViewCompat.LAYOUT_DIRECTION_RTL.
     */
    public static int getLayoutDirection() {
        return TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault());
    }

    public static int getMarginEndCompat(ViewGroup.MarginLayoutParams layoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return layoutParams.getMarginEnd();
        return layoutParams.rightMargin;
    }

    public static int getMarginStartCompat(ViewGroup.MarginLayoutParams layoutParams) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            return layoutParams.getMarginStart();
        return layoutParams.leftMargin;
    }

    public static boolean isRtlLayout() {
        return (getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL);
    }

    public static void setDrawableResourcesWithIntrinsicBounds(TextView textView, int startResId, int topResId, int endResId, int bottomResId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(startResId, topResId, endResId, bottomResId);
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(startResId, topResId, endResId, bottomResId);
    }

    /**
     * Unlike the WithIntrinsicBounds variants, this call uses the drawables' current bounds, so
     * the caller must set them first.
     */
    public static void setDrawables(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textView.setCompoundDrawablesRelative(start, top, end, bottom);
            return;
        }
        textView.setCompoundDrawables(start, top, end, bottom);
    }

    public static void setDrawablesWithIntrinsicBounds(TextView textView, Drawable start, Drawable top, Drawable end, Drawable bottom) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
            return;
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(start, top, end, bottom);
    }

    /**
     * The compat call records the end margin; below KitKat rightMargin is also written so the
     * value takes effect as a physical right margin.
     */
    public static void setMarginEnd(ViewGroup.MarginLayoutParams layoutParams, int marginEnd) {
        MarginLayoutParamsCompat.setMarginEnd(layoutParams, marginEnd);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            layoutParams.rightMargin = marginEnd;
    }

    /**
     * Same pattern as setMarginEnd, with leftMargin written below KitKat.
     */
    public static void setMarginStart(ViewGroup.MarginLayoutParams layoutParams, int marginStart) {
        MarginLayoutParamsCompat.setMarginStart(layoutParams, marginStart);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
            layoutParams.leftMargin = marginStart;
    }

    /**
     * The order flips with the locale: n=3 and d=4 give "4/3" in RTL and "3/4" otherwise.
     */
    public static String formatIntFraction(int n, int d) {
        return isRtlLayout() ? (d + "/" + n) : (n + "/" + d);
    }

    public static String formatLongFraction(long n, long d) {
        return isRtlLayout() ? (d + "/" + n) : (n + "/" + d);
    }

    /**
     * Adds U+200E, the Unicode left-to-right mark, before the number only in an RTL locale;
     * otherwise the string is returned unchanged.
     */
    public static String prependRtlMark(String number) {
        return isRtlLayout() ? ("\u200E" + number) : number;
    }

    /**
     * Only the numerator gets the surrounding span, since null is passed as the denominator span.
     */
    public static Spannable buildSpannable(int n, int d, Object surrounding) {
        return buildPairSpannable(surrounding, null,
                String.valueOf(n),
                String.valueOf(d));
    }

    public static Spannable buildIntPairSpannable(int n, int d, Object numeratorSpan, Object denominatorSpan) {
        return buildPairSpannable(numeratorSpan, denominatorSpan,
                String.valueOf(n),
                String.valueOf(d));
    }

    public static Spannable buildLongPairSpannable(long n, long d, Object numeratorSpan, Object denominatorSpan) {
        return buildPairSpannable(numeratorSpan, denominatorSpan,
                String.valueOf(n),
                String.valueOf(d));
    }

    /**
     * Builds the same text as formatIntFraction, but from strings, and then attaches each non-null
     * span; the "/" separator is always counted with the denominator's span.
     */
    public static Spannable buildPairSpannable(Object numeratorSpan, Object denominatorSpan,
                                               String n, String d) {
        boolean rtl = isRtlLayout();
        String text = rtl ? (d + "/" + n) : (n + "/" + d);
        SpannableString spannable = new SpannableString(text);

        // nStart and dStart hold the lengths of n and d, not offsets; separatorStart is the width
        // of "/".
        int nStart = n.length();
        int dStart = d.length();
        int separatorStart = 1;

        // In rtl: "d/n"; the denominator span also covers the separator
        int nSpanStart = rtl ? separatorStart + dStart : 0;
        // Example with n="3" and d="12": LTR text "3/12" gives numerator [0,1) and denominator
        // [1,4) covering "/12"; RTL text "12/3" gives numerator [3,4) and denominator [0,3)
        // covering "12/".
        int dSpanStart = rtl ? 0 : nStart;

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from growing when text is inserted at either of
        // its edges.
        if (numeratorSpan != null)
            spannable.setSpan(numeratorSpan, nSpanStart, nSpanStart + nStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (denominatorSpan != null)
            spannable.setSpan(denominatorSpan, dSpanStart, dSpanStart + separatorStart + dStart,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * On Jelly Bean MR1 and newer, each of the six left/right verbs first gets its start/end
     * counterpart with the same anchor; any other verb matches no case and is added only once.
     */
    public static void addRuleCompat(RelativeLayout.LayoutParams layoutParams, int verb, int anchor) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            switch (verb) {
                case RelativeLayout.ALIGN_LEFT:
                    layoutParams.addRule(RelativeLayout.ALIGN_START, anchor);
                    break;
                case RelativeLayout.ALIGN_RIGHT:
                    layoutParams.addRule(RelativeLayout.ALIGN_END, anchor);
                    break;
                case RelativeLayout.ALIGN_PARENT_LEFT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START, anchor);
                    break;
                case RelativeLayout.ALIGN_PARENT_RIGHT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, anchor);
                    break;
                case RelativeLayout.LEFT_OF:
                    layoutParams.addRule(RelativeLayout.START_OF, anchor);
                    break;
                case RelativeLayout.RIGHT_OF:
                    layoutParams.addRule(RelativeLayout.END_OF, anchor);
                    break;
            }
        }
        // Runs on every API level, so the physical rule sits beside any relative one, and older
        // releases still get left/right placement.
        layoutParams.addRule(verb, anchor);
    }

}
