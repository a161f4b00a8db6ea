/*
 * Classifies Unicode blocks as Hangul or Japanese kana and tallies characters per block in a list
 * of BlockCount entries that the caller supplies. The list must already hold an entry for each
 * block to be counted, because countBlock only increments existing entries and never adds one.
 * ScriptConstants gathers language strings from the Language enum and several Unicode symbol,
 * punctuation and Latin blocks.
 */
package com.syvitia.im.core.module.chat.langdetect;

import com.memetix.mst.language.Language;

import java.lang.Character.UnicodeBlock;
import java.util.List;

/**
 * Script detector
 */
public final class ScriptDetector {

    /**
     * True for any of the three Hangul blocks: precomposed syllables, conjoining jamo and
     * compatibility jamo.
     */
    public static boolean isHangul(UnicodeBlock unicodeBlock) {
        return unicodeBlock == UnicodeBlock.HANGUL_SYLLABLES || unicodeBlock == UnicodeBlock.HANGUL_JAMO
                   || unicodeBlock == UnicodeBlock.HANGUL_COMPATIBILITY_JAMO;

    }

    /**
     * Halfwidth and fullwidth forms are included, so halfwidth katakana and fullwidth Latin
     * letters or digits also count as Japanese. The CJK ideograph blocks are not checked here.
     */
    public static boolean isJapanese(UnicodeBlock unicodeBlock) {
        return unicodeBlock == UnicodeBlock.KATAKANA || unicodeBlock == UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS
                   || unicodeBlock == UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                   || unicodeBlock == UnicodeBlock.HIRAGANA;
    }

    /**
     * Increments the count of the entry for the given block.
     *
     * @return true if an entry for the block was found
     */
    public static boolean countBlock(List<BlockCount> blocks, Character.UnicodeBlock unicodeBlock) {

        boolean rv = false;

        int count = blocks.size();
        for (int i = 0; i < count; i++) {

            BlockCount bc = blocks.get(i);
            // Blocks are compared by identity, which works because UnicodeBlock constants are
            // single shared instances. A null block matches only entries whose block is null.
            if (bc.block != unicodeBlock) {
                continue;
            }

            bc.count++;

            rv = true;
            // The loop stops at the first match, so if a block has duplicate entries only the
            // earliest one is incremented. An empty list, or a list with no match, returns false.
            break;

        }

        return rv;

    }

    /**
     * Script Constants
     */
    public static interface ScriptConstants {

        String LANG_JAPANESE = Language.JAPANESE.toString();

        String LANG_KOREAN = Language.KOREAN.toString();

        String LANG_CHINESE_TRADITIONAL = Language.CHINESE_TRADITIONAL.toString();

        String LANG_CHINESE_SIMPLIFIED = Language.CHINESE_SIMPLIFIED.toString();

        String LANG_ENGLISH = Language.ENGLISH.toString();

        String LANG_FRENCH = Language.FRENCH.toString();

        String LANG_GERMAN = Language.GERMAN.toString();

        String LANG_THAI = Language.THAI.toString();

        String LANG_RUSSIAN = Language.RUSSIAN.toString();

        UnicodeBlock PUNCTUATION_BLOCK = Character.UnicodeBlock.GENERAL_PUNCTUATION;

        UnicodeBlock SUPERSCRIPT_BLOCK = Character.UnicodeBlock.SUPERSCRIPTS_AND_SUBSCRIPTS;

        UnicodeBlock CURRENCY_BLOCK = Character.UnicodeBlock.CURRENCY_SYMBOLS;

        UnicodeBlock SYMBOL_MARKS_BLOCK = Character.UnicodeBlock.COMBINING_MARKS_FOR_SYMBOLS;

        UnicodeBlock LETTERLIKE_BLOCK = Character.UnicodeBlock.LETTERLIKE_SYMBOLS;

        UnicodeBlock NUMBER_FORMS_BLOCK = Character.UnicodeBlock.NUMBER_FORMS;

        UnicodeBlock ARROWS_BLOCK = Character.UnicodeBlock.ARROWS;

        UnicodeBlock MATH_OPERATORS_BLOCK = Character.UnicodeBlock.MATHEMATICAL_OPERATORS;

        UnicodeBlock BASIC_LATIN = Character.UnicodeBlock.BASIC_LATIN;

    }

}
