/*
 * Guesses the language of a piece of text from the Unicode blocks of its characters.
 * detectLanguage strips non-letters with cleanText and maps each remaining char to a code through
 * getCharLanguage. It tallies those codes as LanguageCandidate entries found via findCandidate,
 * then returns the top entry after sorting with LanguageComparator. Empty input, text that cleans
 * to nothing, or text in which no char maps to a code all fall back to the locale code from
 * LanguageUtil.
 */
package app.language;

import android.text.TextUtils;

import app.chat.room.LanguageUtil;

import java.lang.Character.UnicodeBlock;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class LanguageDetector {

    public static String detectLanguage(String text) {
        text = cleanText(text);
        // cleanText returns null and never an empty string, so this one check covers null, empty
        // and fully stripped input.
        if (text == null) {
            return getDefaultLanguage();
        }
        List<LanguageCandidate> candidates = new ArrayList();
        for (char c : text.toCharArray()) {
            String candidateLang = getCharLanguage(c);
            // Chars in symbol blocks, or in no block, give null and are skipped, so they add to no
            // tally.
            if (!TextUtils.isEmpty(candidateLang)) {
                // The list holds at most one entry per code, and getCharLanguage yields at most
                // seven distinct codes, so a linear search is enough; e.g. "ab" ends as a single
                // "undefined" candidate with count 2.
                LanguageCandidate found = findCandidate(candidates, candidateLang);
                if (found == null) {
                    found = new LanguageCandidate();
                    found.count = 1;
                    found.language = candidateLang;
                    candidates.add(found);
                } else {
                    found.count++;
                }
            }
        }
        if (!candidates.isEmpty()) {
            // The largest tally sorts to index 0. Collections.sort is stable, so on a tie the
            // language seen first in the text wins.
            Collections.sort(candidates, new LanguageComparator());
            return candidates.get(0).language;
        }
        return getDefaultLanguage();
    }

    /**
     * Codes come from Locale.getLanguage; the two Chinese entries add a region suffix such as
     * "-CN", so they never equal a bare language code.
     */
    public interface LanguageConstants {
        public static final UnicodeBlock ARROWS = UnicodeBlock.ARROWS;
        public static final UnicodeBlock BASIC_LATIN = UnicodeBlock.BASIC_LATIN;
        public static final UnicodeBlock COMBINING_MARKS_FOR_SYMBOLS = UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS;
        public static final UnicodeBlock CURRENCY_SYMBOLS = UnicodeBlock.CURRENCY_SYMBOLS;
        public static final String ENGLISH = Locale.ENGLISH.getLanguage();
        public static final String FRENCH = Locale.FRENCH.getLanguage();
        public static final UnicodeBlock GENERAL_PUNCTUATION = UnicodeBlock.GENERAL_PUNCTUATION;
        public static final String GERMAN = Locale.GERMAN.getLanguage();
        public static final String JAPANESE = Locale.JAPANESE.getLanguage();
        public static final String KOREAN = Locale.KOREAN.getLanguage();
        public static final UnicodeBlock LETTERLIKE_SYMBOLS = UnicodeBlock.LETTERLIKE_SYMBOLS;
        public static final UnicodeBlock MATHEMATICAL_OPERATORS = UnicodeBlock.MATHEMATICAL_OPERATORS;
        public static final UnicodeBlock NUMBER_FORMS = UnicodeBlock.NUMBER_FORMS;
        public static final String SIMPLIFIED_CHINESE = (Locale.SIMPLIFIED_CHINESE.getLanguage() + "-CN");
        public static final UnicodeBlock SUPERSCRIPTS_AND_SUBSCRIPTS = UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS;
        public static final String TRADITIONAL_CHINESE = (Locale.TRADITIONAL_CHINESE.getLanguage() + "-TW");
    }

    public static String cleanText(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Removes, in order: lowercase text in parentheses ending in a slash, such as "(abc/)",
        // then Unicode punctuation, marks, separators including spaces, symbols and numbers, plus
        // curly quotes with each class; e.g. "Hi, 42!" becomes "Hi".
        text = text.replaceAll("\\([a-z]+?/\\)", "").replaceAll("[\\p{P}‘’“”]", "").replaceAll("[\\p{M}‘’“”]", "").replaceAll("[\\p{Z}‘’“”]", "").replaceAll("[\\p{S}‘’“”]", "").replaceAll("[\\p{N}‘’“”]", "");
        if (!TextUtils.isEmpty(text)) {
            return text;
        }
        return null;
    }

    public static boolean isSymbolBlock(UnicodeBlock unicodeBlock) {
        return unicodeBlock == LanguageConstants.ARROWS || unicodeBlock == LanguageConstants.COMBINING_MARKS_FOR_SYMBOLS || unicodeBlock == LanguageConstants.CURRENCY_SYMBOLS || unicodeBlock == LanguageConstants.GENERAL_PUNCTUATION || unicodeBlock == LanguageConstants.LETTERLIKE_SYMBOLS || unicodeBlock == LanguageConstants.MATHEMATICAL_OPERATORS || unicodeBlock == LanguageConstants.NUMBER_FORMS || unicodeBlock == LanguageConstants.SUPERSCRIPTS_AND_SUBSCRIPTS;
    }

    public static boolean isCjkBlock(UnicodeBlock block) {
        return block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || block == UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || block == UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION || block == UnicodeBlock.CJK_RADICALS_SUPPLEMENT || block == UnicodeBlock.CJK_COMPATIBILITY || block == UnicodeBlock.CJK_COMPATIBILITY_FORMS || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || block == UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT;
    }

    public static boolean isKanaBlock(UnicodeBlock block) {
        // Halfwidth and fullwidth forms count as Japanese here, so fullwidth Latin letters, which
        // cleanText keeps, also map to JAPANESE.
        return block == UnicodeBlock.KATAKANA || block == UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS || block == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS || block == UnicodeBlock.HIRAGANA;
    }

    public static boolean isHangulBlock(UnicodeBlock block) {
        return block == UnicodeBlock.HANGUL_SYLLABLES || block == UnicodeBlock.HANGUL_JAMO || block == UnicodeBlock.HANGUL_COMPATIBILITY_JAMO;
    }

    /**
     * Symbol blocks and unknown chars give null; kana, Hangul, CJK, Thai, Cyrillic and Arabic each
     * map to a code. Every other block, Basic Latin included, yields "undefined", which still
     * counts as a candidate. Input is read one UTF-16 char at a time, so each half of a surrogate
     * pair lands in a surrogate block and counts as "undefined".
     */
    public static String getCharLanguage(char unicode) {
        UnicodeBlock unicodeBlock = UnicodeBlock.of(unicode);
        if (unicodeBlock == null || isSymbolBlock(unicodeBlock)) {
            return null;
        }
        if (isKanaBlock(unicodeBlock)) {
            return LanguageConstants.JAPANESE;
        }
        if (isHangulBlock(unicodeBlock)) {
            return LanguageConstants.KOREAN;
        }
        if (isCjkBlock(unicodeBlock)) {
            return LanguageConstants.SIMPLIFIED_CHINESE;
        }
        if (unicodeBlock == UnicodeBlock.THAI) {
            return "th";
        }
        if (unicodeBlock == UnicodeBlock.CYRILLIC) {
            return "ru";
        }
        if (unicodeBlock == UnicodeBlock.ARABIC) {
            return "ar";
        }
        return "undefined";
    }

    public static String getDefaultLanguage() {
        return LanguageUtil.toLanguageCode(LanguageUtil.getLocale());
    }

    public static LanguageCandidate findCandidate(List<LanguageCandidate> candidates, String language) {
        // Calls equals on language, so it must be non-null; detectLanguage passes only non-empty
        // codes.
        for (LanguageCandidate candidate : candidates) {
            if (language.equals(candidate.language)) {
                return candidate;
            }
        }
        return null;
    }
}
