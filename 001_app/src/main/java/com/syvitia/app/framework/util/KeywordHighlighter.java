/*
 * Colours occurrences of a search keyword inside display text by placing ForegroundColorSpans on a
 * SpannableString. The public entry points choose a colour and a separator regex.
 * highlightSegments then splits the lowercased keyword into pieces, and applySpans marks every
 * case-insensitive match of each piece, merging matches that touch into one span. highlightTokens
 * instead builds its own token list from multi-byte characters, punctuation-stripped words and
 * punctuated segments. No state is kept between calls.
 */
package com.syvitia.app.framework.util;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.module.contact.lookup.ContactLookup;
import com.syvitia.util2.AppUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 关键词高亮处理
 *
 */
public final class KeywordHighlighter {

    /**
     * joinSeparators turns these into a character-class regex when semantic splitting is
     * requested.
     */
    public static final String[] SEPARATORS      = {" ", "&", ",", "/", "@"};
    public static final String[] SPACE_ONLY      = { " " };

    public static CharSequence highlightContactName(Context context, final String name, String keyword, boolean semantic) {
        // A null or empty name gives null; otherwise the name is normalized before matching.
        return (CharSequence) (TextUtils.isEmpty(name) ? null : highlightWithResColor(AppUtil.getContext(context), ContactLookup.normalizeName(name), keyword, semantic));
    }

    public static SpannableString highlightWithResColor(Context context, CharSequence text, String pattern, boolean semantic) {
        return highlightWithSeparators(text, pattern, semantic, context.getResources().getColor(R.color.key_spann));
    }

    public static SpannableString highlightWithSeparators(CharSequence text, String pattern, boolean semantic, int highlightColor) {
        // With semantic off, no separator regex is built, so the keyword is highlighted as one
        // whole piece.
        String[] seps = semantic ? SEPARATORS : null;
        return highlightSegments(text, pattern, joinSeparators(seps), highlightColor);
    }

    public static SpannableString highlightTokens(CharSequence text, String pattern, String[] seps, int highlightColor) {
        SpannableString spannable = new SpannableString(text);

        List<String> arrayName = new ArrayList<String>();
        List<String> isChinese = new ArrayList<String>();
        try {
            // multi-byte characters are highlighted one by one
            for (int i = 0; i < pattern.length(); i++) {
                String substring = pattern.substring(i, i + 1);
                // A character taking more than one UTF-8 byte, such as a CJK ideograph, becomes a
                // token of its own.
                int length = substring.getBytes("utf-8").length;
                if (length > 1) {
                    arrayName.add(substring);
                    isChinese.add(substring);
                }
            }

            for (String adelete : isChinese) {
                // Each collected multi-byte character is turned into a space so it splits the
                // remaining text.
                pattern = pattern.replace(adelete, " ");
            }

            String regEx = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(pattern);
            // Punctuation becomes spaces before splitting: for pattern "ab,cd" with separator " ",
            // the string becomes "ab cd" and adds "ab" and "cd".
            arrayName.addAll(Arrays.asList(m.replaceAll(" ").trim().split(joinSeparators(seps))));
            String[] splitstr = pattern.split(joinSeparators(seps));
            for (String str : splitstr) {
                Matcher m1 = p.matcher(str);
                // Segments that contain punctuation are also added whole: in the same example,
                // "ab,cd" is added because stripping its comma changes it.
                if (!m1.replaceAll("").trim().equals(str)) {
                    arrayName.add(str);
                }
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (arrayName.size() != 0 && arrayName.size() > 0) {

            for (String str : arrayName) {
                if (!TextUtils.isEmpty(str)) {
                    // Tokens are lowercased because applySpans searches a lowercased copy of the
                    // text.
                    applySpans(highlightColor, text, spannable, str.toLowerCase());
                }
            }

        }

        return spannable;
    }

    /**
     * Several separators become a character class, so SEPARATORS gives "[ &,/@]"; a single
     * separator is used as it is; null or an empty array gives null.
     */
    private static String joinSeparators(String[] seps) {
        String sep = null;
        if (seps != null) {
            if (seps.length > 1) {
                StringBuilder builder = new StringBuilder();
                builder.append("[");
                for (String s : seps) {
                    if (!TextUtils.isEmpty(s)) {
                        builder.append(s);
                    }
                }
                sep = builder.append("]").toString();
            } else if (seps.length == 1) {
                sep = seps[0];
            }
        }
        return sep;
    }

    public static SpannableString highlightWithRegex(Context context, CharSequence text, String pattern, String regex) {
        return highlightSegments(text, pattern, regex, ContextCompat.getColor(context, R.color.key_spann));
    }

    private static SpannableString highlightSegments(CharSequence text, String pattern, String regex, int highlightColor) {
        SpannableString spannable = new SpannableString(text);
        if (!TextUtils.isEmpty(pattern)) {
            pattern = pattern.toLowerCase();
            if (TextUtils.isEmpty(regex)) {
                applySpans(highlightColor, text, spannable, pattern);
            } else {
                // A keyword made only of separators splits into no non-empty pieces; segged then
                // stays false and the whole keyword is matched instead.
                String[] segs = pattern.split(regex);
                boolean segged = false;
                if (segs != null && segs.length > 0) {
                    for (String seg : segs) {
                        if (!TextUtils.isEmpty(seg)) {
                            segged = true;
                            applySpans(highlightColor, text, spannable, seg);
                        }
                    }
                }
                if (!segged) applySpans(highlightColor, text, spannable, pattern);
            }
        }
        return spannable;
    }

    /**
     * Callers pass only non-empty patterns. Offsets are found in a lowercased copy and applied to
     * the original text.
     */
    private static void applySpans(int highlightColor, CharSequence text, Spannable spannable, String pattern) {
        String plain = text.toString().toLowerCase();
        int start = plain.indexOf(pattern);
        int end = start + pattern.length();

        int lastEnd = -1;
        ForegroundColorSpan lastSpan = null;
        int lastStart = -1;
        // adjacent matches are merged into one span
        while (start != -1 && end <= text.length()) {
            ForegroundColorSpan span = null;
            if (lastEnd != start) {
                span = lastSpan = new ForegroundColorSpan(highlightColor);
            } else if (lastSpan == null) {
                span = lastSpan = new ForegroundColorSpan(highlightColor);
                start = lastStart;
            } else {
                span = lastSpan;
                start = lastStart;
            }

            // Calling setSpan again with the same span object moves that span, so a merged run
            // stays a single span.
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            lastStart = start;
            lastEnd = end;
            // The search resumes at the previous end, so overlapping matches are skipped; with no
            // match left, start becomes -1 and the loop ends.
            end = (start = plain.indexOf(pattern, end)) + pattern.length();
        }
    }
}
