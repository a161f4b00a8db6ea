/*
 * Finds emoji codes of the form "(letters/)" in text and turns the ones the smiley table knows
 * into centered image spans, or into placeholder text. The span-building entry points all end in
 * applyEmojiWithSize, which runs setEmojiSpans with the shared case-insensitive pattern and looks
 * up each match through getEmojiResId. A Spannable passed in gets its spans added in place; other
 * text is first copied into a SpannableString. Errors while matching, including StackOverflowError
 * from the regex, are caught, and the text comes back with whatever spans were already set.
 */
package com.syvitia.app.framework.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.SmileyTable;
import com.syvitia.app.framework.lm.ui.widget.span.CenteredImageSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class EmojiParser {
    /**
     * Only letters may sit between "(" and "/)". So "(smile/)" and "(Smile/)" match, but
     * "(smile1/)" does not, and "(a/)(b/)" gives two matches.
     */
    private static Pattern emojiPattern = Pattern.compile("\\([a-z]+?/\\)", Pattern.CASE_INSENSITIVE);
    private static Drawable cachedDrawable = null;
    private static int cachedDrawableRes = 0;
    private static char[] HEX_CHARS = new char[]{0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62, 0x63, 0x64, 0x65, 0x66};

    public static boolean containsEmoji(final String text){
        boolean isFind = false;
        try {
            // A null text makes matcher() throw, and the catch turns that into false.
            final Matcher matcher = emojiPattern.matcher(text);
            isFind = matcher.find();
        } catch(Throwable e) {
            e.printStackTrace();
        }
        return isFind;
    }

    public static String replaceEmojiCodes(String content)
    {
        // The matcher walks the original string while content is rebuilt. Each known code replaces
        // all of its copies with the placeholder character, so a repeated code found later changes
        // nothing more. Unknown codes (resource id 0) stay as typed.
        final Matcher matcher = Pattern.compile("\\([a-z]+?/\\)", Pattern.CASE_INSENSITIVE).matcher(content);
        try
        {
            while (matcher.find())
            {
                if (getEmojiResId(matcher.group()) != 0)
                {
                    content = content.replace(matcher.group(), "⑥");
                }
            }
        }
        catch (StackOverflowError e)
        {
        }

        return content;
    }


	public static boolean hasEmoji(final CharSequence charSequence){
		// Runs the same test as containsEmoji, but only a StackOverflowError is caught here.
		Spannable spannable = (charSequence instanceof Spannable) ? (Spannable)charSequence : SpannableString.valueOf(charSequence); 
		Matcher matcher = emojiPattern.matcher(spannable);
		try {
			if (matcher.find()) {
				return true;
			}
		} catch (StackOverflowError e) {
			e.printStackTrace();
		}
		return false;
	}
	private static Spannable setEmojiSpans(final Context context, final Spannable spannable, final Pattern emojiRegEx, final int replaceCode, final int size) throws Exception{
		Matcher matcher = emojiRegEx.matcher(spannable);
		try {
			while (matcher.find()) {
				int resId = getEmojiResId(matcher.group());
				if (resId != 0) {
					CenteredImageSpan centeredImageSpan = null;
					// A nonzero size scales the drawable to a square; 40 gives bounds 0,0,40,40. A
					// size of 0 lets the span take the resource's own drawable size.
					if (size != 0) {
						Drawable drawable = ContextCompat.getDrawable(context, resId);
						drawable.setBounds(0, 0, size, size);
						centeredImageSpan = new CenteredImageSpan(drawable, 1);
					} else {
						centeredImageSpan = new CenteredImageSpan(context, resId);
					}
					// INCLUSIVE_EXCLUSIVE spans cover exactly the code's characters, so the code
					// text stays in the string under the image.
					spannable.setSpan(centeredImageSpan, matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		} catch (StackOverflowError e) {
			e.printStackTrace();
		}
		return spannable;
	}

	public static int getEmojiResId(final String emojiCode){
		return SmileyTable.smileyCodeToResId.get(emojiCode);
	}
    public static Spannable toEmojiSpannableText(final Context context, final String text){
        return toEmojiSpannable(context, text, 0);
    }

	public static Spannable toEmojiSpannable(final Context context, CharSequence text, final int size) {
		// Null text becomes empty. A Spannable argument is changed in place and returned, while
		// other text is copied first.
		if (text == null) {
			text = "";
		}
		final Spannable spannableContent = (text instanceof Spannable) ? (Spannable)text : SpannableString.valueOf(text); 
		return applyEmojiWithSize(context, spannableContent,size);
	}

	// The names some callers use for toEmojiSpannable.

	public static Spannable parseEmoji(final Context context, CharSequence text, final int size) {
		return toEmojiSpannable(context, text, size);
	}

	public static Spannable parseEmoji(final Context context, CharSequence text) {
		return toEmojiSpannable(context, text, 0);
	}

	public static Spannable parse(final Context context, CharSequence text, final int size) {
		return toEmojiSpannable(context, text, size);
	}

	public static Spannable parse(final Context context, CharSequence text) {
		return toEmojiSpannable(context, text, 0);
	}

	public static Spannable applyEmoji(final Context context, final Spannable content){
		return applyEmojiWithSize(context, content, 0);
	}

	public static Spannable applyEmojiWithSize(final Context context, final Spannable content, int size){
		// A null context or empty content is returned unchanged. A failure partway through leaves
		// the spans set before it in place.
		if (context == null || TextUtils.isEmpty(content))
			return content;
		try {
			setEmojiSpans(context, content, emojiPattern,0, size);
		}catch (Throwable e) {
			e.printStackTrace();
		}
		return content;
    }

    public static String replaceEmojiWithPlaceholder(final Context context, final String content){
		String newContent = content;
		try {
			// Every code is replaced, whether the smiley table knows it or not. replaceAll reads
			// '$' and backslash in the resource string as group references and escapes.
			newContent = emojiPattern.matcher(content).replaceAll(context.getString(R.string.recent_chat_msg_emoji));
		}catch (Throwable e){
			e.printStackTrace();
		}
		return newContent;
    }

    public static SpannableStringBuilder createTruncatedText(Context context, String text, int length, final int size) {
        SpannableStringBuilder stringBuilder = null;
        if (TextUtils.isEmpty(text)) {
            return stringBuilder;

        } else {
            String tempCont = text;
            // A length of 0 or less keeps the whole text, and context and size play no part here.
            // The cut counts chars, so it can split a code: "hi(smile/)" at 5 becomes "hi(sm",
            // which no longer matches.
            if (length > 0 && text.length() > length) {
                tempCont = text.substring(0, length);
            }
            stringBuilder = new SpannableStringBuilder(tempCont);
            return stringBuilder;  
        }
    	
    }

    /**
     * True when the text is one whole emoji code of the smiley table, such as "(smile/)".
     */
    public static boolean isEmojiToken(final String text) {
        return text != null && SmileyTable.smileyCodeToResId.containsKey(text);
    }

    /**
     * The text as an editable builder with its emoji codes drawn at the given size; cut to
     * maxLength first when maxLength is above 0. Null or empty text gives null.
     */
    public static SpannableStringBuilder toEmojiBuilder(Context context, String text, int maxLength, int size) {
        SpannableStringBuilder cut = createTruncatedText(context, text, maxLength, size);
        // parseEmoji sets its spans on cut itself, since a SpannableStringBuilder is Spannable.
        // The result is then copied into a new builder.
        return cut == null ? null : new SpannableStringBuilder(parseEmoji(context, cut, size));
    }

    /**
     * How many emoji codes such as "(smile/)" the text holds, whether or not each has a drawable.
     */
    public static int countEmojis(final String text) {
        int count = 0;
        if (text != null) {
            Matcher matcher = emojiPattern.matcher(text);
            while (matcher.find()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Cuts the text to at most length characters (0 or less keeps it whole), then turns its
     * emoji codes into spans of the given size. Empty text gives an empty span.
     */
    public static Spannable parse(final Context context, String text, int length, final int size) {
        SpannableStringBuilder cut = createTruncatedText(context, text, length, size);
        return cut == null ? new SpannableString("") : toEmojiSpannable(context, cut, size);
    }
}
