/*
 * Builds SpannableStrings in which matches of search keywords are colored. The entry points reduce
 * to highlightBySeparatorRegex or highlightKeywords. Both split the keywords into query pieces and
 * hand each piece to applyColorSpans, which puts ForegroundColorSpans on case-insensitive matches.
 * The default color is the SkinManager color for AppResourceIds.t3. buildSeparatorRegex turns a
 * separator array into the regex used for splitting. highlightWithIcon can also shorten the text
 * and append an icon span when ContactHelper.isLegacyName accepts the source.
 */
package app.ui.helper;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import app.contact.helper.ContactHelper;
import app.skin.core.SkinManager;
import app.resources4.AppResourceIds;
import app.resources4.DrawableIds;
import com.syvitia.util2.AppUtil;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 文本着色工具类.
 */
public class TextHighlighter {

    /**
     * buildSeparatorRegex joins these entries, unescaped, into a regex character class.
     */
    public static final String[] SEPARATORS_WITH_SYMBOLS = new String[]{" ", "&", ",", "/", "@"};
    public static final String[] SEPARATORS_SPACE = new String[]{" "};

    /**
     * 含图标的绘制
     *
     * @param length 如果大于0则截取成固定长度,如果不截取则设置为0
     */
    public static CharSequence highlightWithIcon(Context context, String source, String keywords, int length, boolean isAppend) {
        // An empty or null source returns null rather than an empty span.
        if (TextUtils.isEmpty(source)) return null;
        boolean isLegacyName = ContactHelper.isLegacyName(source);
        ContactHelper.passThrough(source);
        context = AppUtil.getAppContext(context);
        if (isLegacyName) {
            // Legacy names may keep one extra character before being cut. With length 10, an
            // 11-character source stays whole and a 12-character one becomes 10.
            if (length > 0 && source.length() > length + 1) source = source.substring(0, length);
            SpannableString spannableString = highlightWithDefaultColor(context, source, keywords, isAppend);

            ImageSpan imageSpan = new ImageSpan(context, DrawableIds.ic_official, ImageSpan.ALIGN_BASELINE);
            SpannableStringBuilder spannableStringBuilder =
                    new SpannableStringBuilder(spannableString);
            int start = spannableStringBuilder.length();
            // The "[" placeholder is appended, and the ImageSpan over it draws the ic_official
            // drawable in its place, aligned to the text baseline.
            spannableStringBuilder.append("[");
            spannableStringBuilder.setSpan(
                    imageSpan,
                    start,
                    spannableStringBuilder.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            return spannableStringBuilder;
        } else {
            if (length > 0 && source.length() > length) source = source.substring(0, length);
            return highlightWithDefaultColor(context, source, keywords, isAppend);
        }
    }

    /**
     * Builds the queries in three ways: each multi-byte UTF-8 character on its own, the pieces
     * left after blanking those characters and punctuation, and each raw separator-split piece
     * that held punctuation or spaces. Example with filter SEPARATORS_WITH_SYMBOLS and keywords
     * "a.b c": the cleaned text "a b c" gives "a", "b" and "c". The raw piece "a.b" is added as
     * well, so both the letters and the dotted term are colored.
     */
    public static SpannableString highlightKeywords(CharSequence sequence, String keywords, final String[] filter, int color) {
        SpannableString spannable = new SpannableString(sequence);
        List<String> translate = new ArrayList<>();
        List<String> chineses = new ArrayList<String>();
        try {
            // 多字节字符(如中文)逐个作为关键词
            for (int index = 0; index < keywords.length(); ++index) {
                String q = keywords.substring(index, index + 1);
                int length = q.getBytes("utf-8").length;
                if (length > 1) {
                    translate.add(q);
                    chineses.add(q);
                }
            }

            for (String chinese : chineses) {
                // Multi-byte characters are blanked so the later splits yield only the words made
                // of the other characters.
                keywords = keywords.replace(chinese, " ");
            }
            String punctuation = "[`~!@#$%^&*()+=|{}':;,\\[\\].<>/?！￥…（）—【】‘；：”“’。，、？\\\\]";
            Pattern pattern = Pattern.compile(punctuation);
            translate.addAll(Arrays.asList(pattern.matcher(keywords).replaceAll(" ").trim().split(buildSeparatorRegex(filter))));
            String[] queries = keywords.split(buildSeparatorRegex(filter));
            for (String qry : queries) {
                pattern = Pattern.compile(punctuation);
                String trim = pattern.matcher(qry).replaceAll("");
                if (!trim.trim().equals(qry)) {
                    translate.add(qry);
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported by the Java platform, so this catch only satisfies the
            // checked exception.
            e.printStackTrace();
        }
        if (translate.size() == 0) return spannable;

        if (translate.size() > 0) {
            for (String query : translate) {
                if (!TextUtils.isEmpty(query)) {
                    // Queries are lowercased to match the lowercased source text that
                    // applyColorSpans searches.
                    applyColorSpans(color, sequence, spannable, query.toLowerCase());
                }


            }
        }

        return spannable;
    }


    public static CharSequence highlightText(Context context, String source, String keywords, boolean isAppend) {
        return highlightWithIcon(context, source, keywords, 0, isAppend);
    }

    /**
     * 构建分隔符.
     */
    public static String buildSeparatorRegex(String[] separators) {
        // Returns null for a null or empty array, and the lone element as the regex itself for a
        // one-element array. Otherwise it builds a bracketed class of the non-empty elements; for
        // example, SEPARATORS_WITH_SYMBOLS becomes "[ &,/@]".
        String separatorRegex = null;
        if (separators != null) {
            if (separators.length > 1) {
                StringBuilder regex = new StringBuilder("[");
                for (String separator : separators) {
                    if (!TextUtils.isEmpty(separator)) {
                        regex.append(separator);
                    }
                }
                regex.append("]");
                separatorRegex = regex.toString();
            } else if (separators.length == 1) {
                separatorRegex = separators[0];
            }
        }
        return separatorRegex;
    }

    /**
     * 用默认的颜色highlight关键词.
     * 1.包含默认的关键词分隔符
     * 2.带默认的皮肤颜色
     */
    public static SpannableString highlightWithDefaultColor(Context context, CharSequence source, String keywords, boolean isAppend) {

        int color = SkinManager.getInstance().getColor(AppResourceIds.t3);

        return highlightOptionalSeparators(source, keywords, isAppend, color);
    }

    public static SpannableString highlightOptionalSeparators(CharSequence source, String keywords, boolean isAppend, int color) {
        String[] separators = null;
        // With isAppend false the separators stay null, so the keywords are matched as one whole
        // string.
        if (isAppend) {
            separators = SEPARATORS_WITH_SYMBOLS;
        }
        return highlightWithSeparatorArray(source, keywords, separators, color);
    }

    public static SpannableString highlightWithSeparatorArray(CharSequence source, String keywords, String[] separators, int color) {
        String separatorRegex = buildSeparatorRegex(separators);
        return highlightBySeparatorRegex(source, keywords, separatorRegex, color);
    }

    /**
     * 高亮关键字.
     */
    public static SpannableString highlightWithRegex(Context context, CharSequence source, String keywords, String separatorRegex) {
        int color = SkinManager.getInstance().getColor(AppResourceIds.t3);
        return highlightBySeparatorRegex(source, keywords, separatorRegex, color);
    }

    public static SpannableString highlightBySeparatorRegex(CharSequence source, String keywords, String separatorRegex, int color) {
        SpannableString spannable = new SpannableString(source);
        if (TextUtils.isEmpty(keywords))
            return spannable;

        // Lowercasing here pairs with applyColorSpans lowercasing the source, which makes the
        // match case-insensitive.
        keywords = keywords.toLowerCase();
        if (TextUtils.isEmpty(separatorRegex)) {
            applyColorSpans(color, source, spannable, keywords);
        } else {
            String[] keywordParts = keywords.split(separatorRegex);
            boolean isStrippedSign = false;
            if (keywordParts != null && keywordParts.length > 0) {
                for (String qry : keywordParts) {
                    if (!TextUtils.isEmpty(qry)) {
                        applyColorSpans(color, source, spannable, qry);
                        isStrippedSign = true;
                    }
                }
            }
            // When splitting leaves no non-empty part, the whole keyword string is searched
            // instead. For example, keywords "," split by "[ &,/@]" gives no parts.
            if (!isStrippedSign) {
                applyColorSpans(color, source, spannable, keywords);
            }
        }
        return spannable;
    }

    public static void applyColorSpans(int color, CharSequence source, Spannable spannable, String qry) {
        // Every caller here passes a non-empty, lowercased query. It is searched in the lowercased
        // text, and the positions found are used as span ranges on the original source.
        String fullText = source.toString().toLowerCase();
        int start = fullText.indexOf(qry);
        int length = qry.length();
        int end = start + length;
        int preEnd = -1;
        int currStart = -1;
        ForegroundColorSpan colorSpan = null;
        // 紧邻的匹配共用同一个span并向后延伸
        while (start != -1 && end <= source.length()) {
            // Example: source "aaaa", query "aa". The first match creates a span over 0..2. The
            // next search starts at 2 and finds 2..4, and since preEnd equals start, the same span
            // is set again over 0..4. Searching from end means matches never overlap.
            if (preEnd != start) {
                currStart = start;
                colorSpan = new ForegroundColorSpan(color);
            } else if (colorSpan == null) {
                colorSpan = new ForegroundColorSpan(color);
            }
            preEnd = end;
            // Calling setSpan with a span already attached moves it to the new range instead of
            // adding a second span.
            spannable.setSpan(colorSpan, currStart, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            start = fullText.indexOf(qry, end);
            end = start + length;
        }
    }
}
