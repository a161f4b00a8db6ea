/*
 * Holds static lookup tables for the emoji panel: drawable ids paired by position with text codes,
 * so the icon at index i goes with the text at the same index of the matching array. The full
 * lists cover 56 smileys. The page 2 and page 3 arrays reuse slices of them and end with a delete
 * icon paired with a delete marker string. A separate list holds 16 custom emoji names, which are
 * not tied to any icon array by index.
 */
package com.syvitia.android.fenbevo.global;

import com.syvitia.android.pelvobex.R;

/**
 * The tables stay parallel by index, e.g. smileyIcons[0] (smiley_thumb01) goes with smileyTexts[0]
 * "(smile/)" and smileyIcons[55] (smiley_thumb56) goes with smileyTexts[55] "(devil/)". The fields
 * are public static and not final, so a change made anywhere is seen by every reader.
 */
public final class EmojiResources {

    // 所有模块emoji图标资源
    public static int[] smileyIcons = new int[] {
            R.drawable.smiley_thumb01, R.drawable.smiley_thumb02, R.drawable.smiley_thumb03,
            R.drawable.smiley_thumb04, R.drawable.smiley_thumb05, R.drawable.smiley_thumb06, R.drawable.smiley_thumb07, R.drawable.smiley_thumb08,
            R.drawable.smiley_thumb09, R.drawable.smiley_thumb10, R.drawable.smiley_thumb11, R.drawable.smiley_thumb12, R.drawable.smiley_thumb13,
            R.drawable.smiley_thumb14, R.drawable.smiley_thumb15, R.drawable.smiley_thumb16, R.drawable.smiley_thumb17, R.drawable.smiley_thumb18,
            R.drawable.smiley_thumb19, R.drawable.smiley_thumb20, R.drawable.smiley_thumb21, R.drawable.smiley_thumb22, R.drawable.smiley_thumb23,
            R.drawable.smiley_thumb24, R.drawable.smiley_thumb25, R.drawable.smiley_thumb26, R.drawable.smiley_thumb27, R.drawable.smiley_thumb28,
            R.drawable.smiley_thumb29, R.drawable.smiley_thumb30, R.drawable.smiley_thumb31, R.drawable.smiley_thumb32, R.drawable.smiley_thumb33,
            R.drawable.smiley_thumb34, R.drawable.smiley_thumb35, R.drawable.smiley_thumb36, R.drawable.smiley_thumb37, R.drawable.smiley_thumb38,
            R.drawable.smiley_thumb39, R.drawable.smiley_thumb40, R.drawable.smiley_thumb41, R.drawable.smiley_thumb42, R.drawable.smiley_thumb43,
            R.drawable.smiley_thumb44, R.drawable.smiley_thumb45, R.drawable.smiley_thumb46, R.drawable.smiley_thumb47, R.drawable.smiley_thumb48,
            R.drawable.smiley_thumb49, R.drawable.smiley_thumb50, R.drawable.smiley_thumb51, R.drawable.smiley_thumb52, R.drawable.smiley_thumb53,
            R.drawable.smiley_thumb54, R.drawable.smiley_thumb55, R.drawable.smiley_thumb56 };

    // 所有模块emoji文字资源
    public static String[] smileyTexts = new String[] {
            "(smile/)", "(blush/)", "(flirt/)", "(silly/)", "(grin/)", "(excited/)", "(clap/)", "(pout/)",
            "(giggle/)", "(snicker/)", "(cool/)", "(wow/)", "(confused/)", "(dizzy/)", "(panic/)", "(awk/)",
            "(drool/)", "(sweat/)", "(rage/)", "(yell/)", "(tantrum/)", "(cry/)", "(tear/)", "(cute/)",
            "(beg/)", "(angry/)", "(shh/)", "(sick/)", "(whine/)", "(sleep/)", "(wave/)", "(frown/)",
            "(pet/)", "(party/)", "(sigh/)", "(good/)", "(bad/)", "(shake/)", "(come/)", "(peace/)",
            "(ok/)", "(no/)", "(hug/)", "(jump/)", "(salute/)", "(kiss/)", "(cheers/)", "(poo/)",
            "(heart/)", "(heartbreak/)", "(cake/)", "(rose/)", "(cat/)", "(doubt/)", "(angel/)", "(devil/)"
            };

    /**
     * Page 2 repeats positions 24 to 46 of the full list (smiley_thumb24 to smiley_thumb46, 23
     * icons) and appends del_btn_nor as the 24th cell; its length must stay equal to that of
     * smileyTextsPage2.
     */
    public static int[] smileyIconsPage2 = new int[] {
            R.drawable.smiley_thumb24, R.drawable.smiley_thumb25, R.drawable.smiley_thumb26,
            R.drawable.smiley_thumb27, R.drawable.smiley_thumb28,
            R.drawable.smiley_thumb29, R.drawable.smiley_thumb30, R.drawable.smiley_thumb31,
            R.drawable.smiley_thumb32, R.drawable.smiley_thumb33,
            R.drawable.smiley_thumb34, R.drawable.smiley_thumb35, R.drawable.smiley_thumb36,
            R.drawable.smiley_thumb37, R.drawable.smiley_thumb38,
            R.drawable.smiley_thumb39, R.drawable.smiley_thumb40, R.drawable.smiley_thumb41,
            R.drawable.smiley_thumb42, R.drawable.smiley_thumb43,
            R.drawable.smiley_thumb44, R.drawable.smiley_thumb45, R.drawable.smiley_thumb46,
            R.drawable.del_btn_nor
    };
    /**
     * Same order as smileyIconsPage2: "(cute/)" is smileyTexts[23], the text for smiley_thumb24,
     * and "(kiss/)" is smileyTexts[45] for smiley_thumb46. The final "(delete2)" lines up with
     * del_btn_nor rather than with a smiley code.
     */
    public static String[] smileyTextsPage2 = new String[] {
            "(cute/)", "(beg/)", "(angry/)", "(shh/)",
            "(sick/)", "(whine/)", "(sleep/)", "(wave/)",
            "(frown/)", "(pet/)", "(party/)", "(sigh/)",
            "(good/)", "(bad/)", "(shake/)", "(come/)",
            "(peace/)", "(ok/)", "(no/)", "(hug/)",
            "(jump/)", "(salute/)", "(kiss/)", "(delete2)"
    };

    /**
     * Page 3 holds the last ten smileys, smiley_thumb47 to smiley_thumb56, plus del_btn_nor, for
     * 11 cells in all.
     */
    public static int[] smileyIconsPage3 = new int[] {
            R.drawable.smiley_thumb47, R.drawable.smiley_thumb48, R.drawable.smiley_thumb49,
            R.drawable.smiley_thumb50, R.drawable.smiley_thumb51,
            R.drawable.smiley_thumb52, R.drawable.smiley_thumb53, R.drawable.smiley_thumb54,
            R.drawable.smiley_thumb55, R.drawable.smiley_thumb56,
            R.drawable.del_btn_nor
    };
    /**
     * Matches smileyIconsPage3 one to one: "(cheers/)" is smileyTexts[46] for smiley_thumb47,
     * "(devil/)" ends the smileys, and "(delete3)" pairs with the delete icon.
     */
    public static String[] smileyTextsPage3 = new String[] {
            "(cheers/)", "(poo/)", "(heart/)", "(heartbreak/)",
            "(cake/)", "(rose/)", "(cat/)", "(doubt/)",
            "(angel/)", "(devil/)", "(delete3)"
    };

    // 自定义表情包
    public static String[] customEmojiNames = new String[] {
            "custom_emoji_1", "custom_emoji_2", "custom_emoji_3", "custom_emoji_4",
            "custom_emoji_5", "custom_emoji_6", "custom_emoji_7", "custom_emoji_8",
            "custom_emoji_9", "custom_emoji_10", "custom_emoji_11", "custom_emoji_12",
            "custom_emoji_13", "custom_emoji_14", "custom_emoji_15", "custom_emoji_16"
    };
}
