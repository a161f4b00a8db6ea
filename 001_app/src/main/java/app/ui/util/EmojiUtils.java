/*
 * Finds emoji tokens of the form "(letters/)" in text and replaces them with image spans, with a
 * single placeholder character or with a localized string, or reports whether any are present.
 * Each token's drawable comes from SmileyResources.smileyCodeToResId. applyEmojiToText and
 * applyEmoji turn their input into a Spannable through toSpannable and pass it to
 * applyEmojiWithSize, which runs applyEmojiSpans with the shared pattern. Spans are set on that
 * Spannable itself, which is the caller's own object when the input already was one.
 * buildOfficeSpannable also builds name text, adding a cached office icon for names that
 * ContactHelper.isLegacyName accepts.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.syvitia.android.pelvobex.R;
import app.error.SmileyResources;
import app.ui.span.CenteredImageSpan;
import com.syvitia.util2.LogUtils;
import app.contact.helper.ContactHelper;

public class EmojiUtils {

    /**
     * Matches "(", one or more letters (lazily, any case), then "/)", as in "(abc/)".
     */
    public static Pattern emojiPattern = Pattern.compile("\\([a-z]+?/\\)", Pattern.CASE_INSENSITIVE);
    /**
     * Loaded once and shared; its bounds are reset on every buildOfficeSpannable call.
     */
    public static Drawable officeIcon = null;

    public static char[] hexDigits = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    public static int sizeFlag = 0;

    public static int getEmojiResId(String emoji) {
        // Callers read 0 as a token with no image.
        return SmileyResources.smileyCodeToResId.get(emoji);
    }

    public static boolean hasEmoji(final String text) {
        try {
            // Only the first match is needed; any error, such as a null text, gives false.
            return emojiPattern.matcher(text).find();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String replaceEmojiTokens(String text) {
        // The same expression as emojiPattern, compiled again on each call.
        Pattern pattern = Pattern.compile("\\([a-z]+?/\\)",
                Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        try {
            while (matcher.find()) {
                final String group = matcher.group();
                if (getEmojiResId(group) != 0) {
                    text = text.replace(matcher.group(), "\u2465");
                }
            }
        } catch (StackOverflowError e) {
        }

        // If a StackOverflowError stops the scan, the text is returned with the replacements made
        // so far.
        return text;
    }

    public static Spannable applyEmojiSpans(final Context ctx,
                                            Spannable text, final Pattern pattern, final int offset, final int newSize)
            throws Exception {
        final Matcher addSmiles = pattern.matcher(text);
        Drawable drawable;
        try {
            while (addSmiles.find()) {
                final int resId = getEmojiResId(addSmiles.group());
                if (resId != 0) {
                    CenteredImageSpan span;
                    // A non-zero newSize scales the drawable to a newSize by newSize square; 0
                    // lets CenteredImageSpan load the resource at its own size.
                    if (newSize != 0) {
                        drawable = android.support.v4.content.ContextCompat.getDrawable(ctx, resId);
                        drawable.setBounds(0, 0, newSize, newSize);
                        span = new CenteredImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
                    } else {
                        span = new CenteredImageSpan(ctx, resId);
                    }

                    // The span covers exactly the token's characters, so the image stands in for
                    // the token text.
                    text.setSpan(span, addSmiles.start(), addSmiles.end(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }
        return text;
    }

    public static SpannableStringBuilder buildOfficeSpannable(final Context ctx, final String text, final int limit, final int refSize) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        SpannableStringBuilder spannableStringBuilder;
        // For legacy names, the name is cut to limit characters plus "..." only when it is longer
        // than limit + 1. Example with limit 5: "abcdef" stays whole and "abcdefg" becomes
        // "abcde...".
        if (ContactHelper.isLegacyName(text)) {
            ContactHelper.passThrough(text);
            String name = text;
            if (limit > 0 && name.length() > limit + 1) {
                name = name.substring(0, limit) + "...";
            }
            if (officeIcon == null) {
                officeIcon = android.support.v4.content.ContextCompat.getDrawable(ctx, R.drawable.ic_office_square);
            }
            // refSize gives a square icon of that size; 0 falls back to the drawable's minimum
            // width and height.
            if (refSize != 0) {
                officeIcon.setBounds(0, 0, refSize, refSize);
            } else {
                officeIcon.setBounds(0, 0, officeIcon.getMinimumWidth(), officeIcon.getMinimumHeight());
            }
            spannableStringBuilder = new SpannableStringBuilder(name);
            final int start = spannableStringBuilder.length();
            spannableStringBuilder.append(" ");
            // A space is appended and the icon span covers only that space, so the icon shows
            // right after the name.
            spannableStringBuilder.setSpan(new ImageSpan(officeIcon, ImageSpan.ALIGN_BASELINE), start, spannableStringBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            // Other names are cut hard at limit with no ellipsis; a limit of 0 or less keeps the
            // whole text.
            if (limit > 0 && text.length() > limit) {
                spannableStringBuilder = new SpannableStringBuilder(text.substring(0, limit));
            } else {
                spannableStringBuilder = new SpannableStringBuilder(text);
            }
        }
        return spannableStringBuilder;
    }

    public static Spannable toSpannable(final CharSequence text) {
        // A null input becomes an empty SpannableString, so this method never returns null.
        if (text == null) {
            return new SpannableString("");
        }

        // Text that is already Spannable is returned as the same object, so later spans land on
        // the caller's text.
        if (text instanceof Spannable) {
            return (Spannable) text;
        } else {
            return SpannableString.valueOf(text);
        }
    }

    public static String replaceEmojiWithText(final Context context, final String text) {
        String result = text;
        try {
            Matcher matcher = emojiPattern.matcher(text);
            // Replaces every token, known or not, with the recent_chat_msg_emoji string; on
            // failure the input is returned unchanged.
            result = matcher.replaceAll(context.getString(R.string.recent_chat_msg_emoji));
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return result;
    }

    public static Spannable toSpannableWithEmoji(final Context ctx, final String text) {
        return EmojiUtils.applyEmojiToText(ctx, text, 0);
    }

    public static Spannable applyEmojiToText(final Context ctx, final CharSequence text, final int size) {
        // Null is treated as empty text before conversion.
        Spannable spannable = toSpannable(text == null ? "" : text);
        applyEmojiWithSize(ctx, spannable, size);
        return spannable;
    }

    public static Spannable applyEmoji(final Context ctx, final Spannable text) {
        applyEmojiWithSize(ctx, text, 0);
        return text;
    }

    public static Spannable applyEmojiWithSize(final Context ctx, final Spannable text, final int newSize) {
        // A null context or empty text returns the input untouched; other failures are logged
        // through LogUtils.errorLink.
        if (ctx == null || TextUtils.isEmpty(text)) {
            return text;
        }

        try {
            applyEmojiSpans(ctx, text, emojiPattern, 0, newSize);
        } catch (Throwable e) {
            LogUtils.errorLink(e.getMessage());
        }
        return text;
    }

    public static boolean containsEmoji(final CharSequence text) {
        Spannable spannable = toSpannable(text);
        if (spannable == null) {
            return false;
        }

        // Unlike hasEmoji, this takes any CharSequence, and null counts as empty text and gives
        // false.
        final Matcher addSmiles = emojiPattern.matcher(spannable);
        try {
            if (addSmiles.find()) {
                return true;
            }
        } catch (StackOverflowError e) {
            e.printStackTrace();
        }
        return false;
    }

}
