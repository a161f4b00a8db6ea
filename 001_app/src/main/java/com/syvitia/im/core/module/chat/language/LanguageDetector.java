/*
 * Guesses the language of a message from the Unicode blocks of its characters. detectLanguage
 * first strips emoticon codes, punctuation, marks, separators, symbols and digits. It then maps
 * each remaining character's block to a language tag, tallies the tags in a list of LanguageCount
 * entries, sorts them with LanguageCountComparator and returns the first. When the input is empty
 * or nothing countable remains, it returns the tag LanguageUtil gives for the current locale. The
 * class holds no state; LanguageConstants supplies the tags and the blocks to ignore.
 */
package com.syvitia.im.core.module.chat.language;

import android.text.TextUtils;

import com.syvitia.im.core.util.LanguageUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 根据字符的Unicode区块判断文本的语言
 */
public final class LanguageDetector {

    public static String detectLanguage(String text) {
        // The emoticon pattern must run before the punctuation pass, which would delete the
        // parentheses and slash of a code such as "(smile/)" and leave its letters to be counted.
        // The later passes also remove spaces, so "hi (smile/) 5!" ends as "hi".
        String sourceStr = TextUtils.isEmpty(text) ? null : text.replaceAll("\\([a-z]+?/\\)", "") //过滤表情包
                .replaceAll("[\\p{P}\u2018\u2019\u201c\u201d]", "") //过滤标点
                .replaceAll("[\\p{M}\u2018\u2019\u201c\u201d]", "") //组合标记
                .replaceAll("[\\p{Z}\u2018\u2019\u201c\u201d]", "") //分隔符
                .replaceAll("[\\p{S}\u2018\u2019\u201c\u201d]", "") //符号
                .replaceAll("[\\p{N}\u2018\u2019\u201c\u201d]", "");  //数字
        // A text made only of stripped characters ends here as empty and takes the same locale
        // fallback as a null or empty input.
        if (TextUtils.isEmpty(sourceStr)) {
            sourceStr = null;
        }
        if (sourceStr == null) {
            return LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
        }
        List<LanguageCount> languageCounts = new ArrayList<>();
        final char[] array = sourceStr.toCharArray();
        Character.UnicodeBlock unicodeBlock;
        String language;
        // Each UTF-16 char is classified on its own, so the tallies count chars, not code points.
        for (char ch : array) {
            unicodeBlock = Character.UnicodeBlock.of(ch);
            // Punctuation, symbol, operator and number-form blocks that survive the regex give no
            // tag and are not counted. UnicodeBlock.of returns null for a char outside every
            // defined block, and that char is skipped the same way.
            if (unicodeBlock == null
                    || unicodeBlock == LanguageConstants.generalPunctuation
                    || unicodeBlock == LanguageConstants.superscriptsAndSubscripts
                    || unicodeBlock == LanguageConstants.currencySymbols
                    || unicodeBlock == LanguageConstants.combiningMarksForSymbols
                    || unicodeBlock == LanguageConstants.letterlikeSymbols
                    || unicodeBlock == LanguageConstants.numberForms
                    || unicodeBlock == LanguageConstants.arrows
                    || unicodeBlock == LanguageConstants.mathematicalOperators) {
                language = null;
            } else if (unicodeBlock == Character.UnicodeBlock.KATAKANA ||
                    unicodeBlock == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS ||
                    unicodeBlock == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS ||
                    unicodeBlock == Character.UnicodeBlock.HIRAGANA) {
                // Fullwidth forms count as Japanese too, so fullwidth Latin letters such as "ＡＢ"
                // add to the ja tally.
                language = LanguageConstants.japanese;
            } else if (unicodeBlock == Character.UnicodeBlock.HANGUL_SYLLABLES
                    || unicodeBlock == Character.UnicodeBlock.HANGUL_JAMO
                    || unicodeBlock == Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO) {
                language = LanguageConstants.korean;
            } else if (
                    unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS ||
                            unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A ||
                            unicodeBlock == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B ||
                            unicodeBlock == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION ||
                            unicodeBlock == Character.UnicodeBlock.CJK_RADICALS_SUPPLEMENT ||
                            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY ||
                            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_FORMS ||
                            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS ||
                            unicodeBlock == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT) {
                // Every CJK ideograph counts toward zh-CN, kanji included. "日本語です" gives zh-CN 3
                // and ja 2, so zh-CN is returned.
                language = LanguageConstants.simplifiedChinese;
            } else if (unicodeBlock == Character.UnicodeBlock.THAI) {
                language = "th";
            } else if (unicodeBlock == Character.UnicodeBlock.CYRILLIC) {
                language = "ru";
            } else if (unicodeBlock == Character.UnicodeBlock.ARABIC) {
                language = "ar";
            } else {
                // Any other block, Basic Latin letters included, counts as the literal tag
                // "undefined", which can win. "hello你" gives undefined 5 against zh-CN 1 and
                // returns "undefined".
                language = "undefined";
            }
            // Only the excluded blocks are dropped here; "undefined" is tallied like a real tag.
            if (!TextUtils.isEmpty(language)) {
                LanguageCount languageCount = findLanguageCount(languageCounts, language);
                if (languageCount == null) {
                    languageCount = new LanguageCount();
                    languageCount.count = 1;
                    languageCount.language = language;
                    languageCounts.add(languageCount);
                } else {
                    languageCount.count++;
                }
            }
        }
        String detectedLanguage;
        if (!languageCounts.isEmpty()) {
            // Collections.sort is stable, so tags with equal counts keep their first-seen order.
            // "ab你好" ties undefined 2 with zh-CN 2 and returns "undefined".
            Collections.sort(languageCounts, new LanguageCountComparator());
            detectedLanguage = languageCounts.get(0).language;
        } else {
            // Reached when every remaining char fell in an excluded block. An example is the
            // letter "ℓ", which the regex keeps but the letterlike-symbols check drops.
            detectedLanguage = LanguageUtil.getLanguageTag(LanguageUtil.getCurrentLocale());
        }
        return detectedLanguage;
    }

    /**
     * Linear search for the entry with this tag, returning null when none exists. The list holds
     * one entry per distinct tag, so it never grows past the seven tags the detector can produce.
     */
    private static LanguageCount findLanguageCount(List<LanguageCount> languageCounts, String language) {
        for (LanguageCount count : languageCounts) {
            if (language.equals(count.language)) {
                return count;
            }
        }
        return null;
    }

    /**
     * Tags are built from Locale language codes: japanese is "ja", korean "ko", simplifiedChinese
     * "zh-CN", traditionalChinese "zh-TW", and english, french and german are "en", "fr" and "de".
     * Interface fields are implicitly public static final.
     */
    public interface LanguageConstants {
        String japanese = Locale.JAPANESE.getLanguage();
        String korean = Locale.KOREAN.getLanguage();
        String traditionalChinese = Locale.TRADITIONAL_CHINESE.getLanguage() + "-TW";
        String simplifiedChinese = Locale.SIMPLIFIED_CHINESE.getLanguage() + "-CN";
        String english = Locale.ENGLISH.getLanguage();
        String french = Locale.FRENCH.getLanguage();
        String german = Locale.GERMAN.getLanguage();

        /**
         * 排除标点符号，数字，运算符等。
         */
        Character.UnicodeBlock generalPunctuation = Character.UnicodeBlock.GENERAL_PUNCTUATION;
        Character.UnicodeBlock superscriptsAndSubscripts = Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS;
        Character.UnicodeBlock currencySymbols = Character.UnicodeBlock.CURRENCY_SYMBOLS;
        Character.UnicodeBlock combiningMarksForSymbols = Character.UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS;
        Character.UnicodeBlock letterlikeSymbols = Character.UnicodeBlock.LETTERLIKE_SYMBOLS;
        Character.UnicodeBlock numberForms = Character.UnicodeBlock.NUMBER_FORMS;
        Character.UnicodeBlock arrows = Character.UnicodeBlock.ARROWS;
        Character.UnicodeBlock mathematicalOperators = Character.UnicodeBlock.MATHEMATICAL_OPERATORS;

        Character.UnicodeBlock BASIC_LATIN = Character.UnicodeBlock.BASIC_LATIN;

    }
}
