/*
 * Keeps the fixed smiley set: text codes such as "(smile/)" paired by index with drawable
 * resources, a lookup map built from those pairs when the class loads, and per-page slices of
 * codes and images that each end in a delete key. Every code array has a resource array of the
 * same length, so entry i of one belongs with entry i of the other.
 */
package com.syvitia.app.framework.errormessage;

import com.syvitia.android.pelvobex.R;

import java.util.Map;

/**
 * 用于展示所有表情
 *
 */
public final class SmileyTable {

    /**
     * Parallel to smileyCodes, with 56 entries from thumb01 through thumb56, so the image for
     * smileyCodes[i] is thumbResIds[i].
     */
    public static int[] thumbResIds = new int[]{
            R.drawable.smiley_thumb01, R.drawable.smiley_thumb02,
            R.drawable.smiley_thumb03, R.drawable.smiley_thumb04,
            R.drawable.smiley_thumb05, R.drawable.smiley_thumb06,
            R.drawable.smiley_thumb07, R.drawable.smiley_thumb08,
            R.drawable.smiley_thumb09, R.drawable.smiley_thumb10,
            R.drawable.smiley_thumb11, R.drawable.smiley_thumb12,
            R.drawable.smiley_thumb13, R.drawable.smiley_thumb14,
            R.drawable.smiley_thumb15, R.drawable.smiley_thumb16,
            R.drawable.smiley_thumb17, R.drawable.smiley_thumb18,
            R.drawable.smiley_thumb19, R.drawable.smiley_thumb20,
            R.drawable.smiley_thumb21, R.drawable.smiley_thumb22,
            R.drawable.smiley_thumb23, R.drawable.smiley_thumb24,
            R.drawable.smiley_thumb25, R.drawable.smiley_thumb26,
            R.drawable.smiley_thumb27, R.drawable.smiley_thumb28,
            R.drawable.smiley_thumb29, R.drawable.smiley_thumb30,
            R.drawable.smiley_thumb31, R.drawable.smiley_thumb32,
            R.drawable.smiley_thumb33, R.drawable.smiley_thumb34,
            R.drawable.smiley_thumb35, R.drawable.smiley_thumb36,
            R.drawable.smiley_thumb37, R.drawable.smiley_thumb38,
            R.drawable.smiley_thumb39, R.drawable.smiley_thumb40,
            R.drawable.smiley_thumb41, R.drawable.smiley_thumb42,
            R.drawable.smiley_thumb43, R.drawable.smiley_thumb44,
            R.drawable.smiley_thumb45, R.drawable.smiley_thumb46,
            R.drawable.smiley_thumb47, R.drawable.smiley_thumb48,
            R.drawable.smiley_thumb49, R.drawable.smiley_thumb50,
            R.drawable.smiley_thumb51, R.drawable.smiley_thumb52,
            R.drawable.smiley_thumb53, R.drawable.smiley_thumb54,
            R.drawable.smiley_thumb55, R.drawable.smiley_thumb56};


    /**
     * Inserting or reordering here moves every later code onto a different image in
     * smileyCodeToResId, which pairs the two arrays purely by position.
     */
    public static String[] smileyCodes = new String[]{
            "(smile/)", "(blush/)", "(flirt/)", "(silly/)", "(grin/)",
            "(excited/)", "(clap/)", "(pout/)", "(giggle/)", "(snicker/)",
            "(cool/)", "(wow/)", "(confused/)", "(dizzy/)", "(panic/)",
            "(awk/)", "(drool/)", "(sweat/)", "(rage/)", "(yell/)",
            "(tantrum/)", "(cry/)", "(tear/)", "(cute/)", "(beg/)",
            "(angry/)", "(shh/)", "(sick/)", "(whine/)", "(sleep/)",
            "(wave/)", "(frown/)", "(pet/)", "(party/)", "(sigh/)", "(good/)",
            "(bad/)", "(shake/)", "(come/)", "(peace/)", "(ok/)", "(no/)",
            "(hug/)", "(jump/)", "(salute/)", "(kiss/)", "(cheers/)",
            "(poo/)", "(heart/)", "(heartbreak/)", "(cake/)", "(rose/)",
            "(cat/)", "(doubt/)", "(angel/)", "(devil/)" };

    /**
     * Filled by the static block below. get returns null for any text that is not one of the
     * smileyCodes, including "(delete2)", "(delete3)" and the customEmojiNames.
     */
    public static Map<String, Integer> smileyCodeToResId;

    static {
        // This block runs after the two arrays above because static initializers run in text
        // order; moved above them, it would find them null. Example: index 0 maps "(smile/)" to
        // smiley_thumb01, and index 23 maps "(cute/)" to smiley_thumb24. If smileyCodes grew
        // longer than thumbResIds, the loop would throw while the class loads. A repeated code
        // keeps only its last image.
        smileyCodeToResId = new android.support.v4.util.ArrayMap<String, Integer>();
        for (int index = 0; index < smileyCodes.length; index++) {
            smileyCodeToResId.put(smileyCodes[index], thumbResIds[index]);
        }
    }


    /**
     * Second page thumb resources and codes.
     */
    public static int[] secondPageResIds = new int[]{R.drawable.smiley_thumb24,
            R.drawable.smiley_thumb25, R.drawable.smiley_thumb26,
            R.drawable.smiley_thumb27, R.drawable.smiley_thumb28,
            R.drawable.smiley_thumb29, R.drawable.smiley_thumb30,
            R.drawable.smiley_thumb31, R.drawable.smiley_thumb32,
            R.drawable.smiley_thumb33, R.drawable.smiley_thumb34,
            R.drawable.smiley_thumb35, R.drawable.smiley_thumb36,
            R.drawable.smiley_thumb37, R.drawable.smiley_thumb38,
            R.drawable.smiley_thumb39, R.drawable.smiley_thumb40,
            R.drawable.smiley_thumb41, R.drawable.smiley_thumb42,
            R.drawable.smiley_thumb43, R.drawable.smiley_thumb44,
            R.drawable.smiley_thumb45, R.drawable.smiley_thumb46,
            R.drawable.del_btn_nor};
    /**
     * Holds 24 codes matching secondPageResIds by index. The first 23, "(cute/)" to "(kiss/)", are
     * smileyCodes[23..45] with images thumb24..thumb46, and "(delete2)" is paired with del_btn_nor
     * as the delete key.
     */
    public static String[] secondPageCodes = new String[]{
            "(cute/)", "(beg/)",
            "(angry/)", "(shh/)", "(sick/)", "(whine/)", "(sleep/)",
            "(wave/)", "(frown/)", "(pet/)", "(party/)", "(sigh/)", "(good/)",
            "(bad/)", "(shake/)", "(come/)", "(peace/)", "(ok/)", "(no/)",
            "(hug/)", "(jump/)", "(salute/)", "(kiss/)", "(delete2)"
    };

    /**
     * Third page thumb resources and codes.
     */
    public static int[] thirdPageResIds = new int[]{R.drawable.smiley_thumb47,
            R.drawable.smiley_thumb48, R.drawable.smiley_thumb49,
            R.drawable.smiley_thumb50, R.drawable.smiley_thumb51,
            R.drawable.smiley_thumb52, R.drawable.smiley_thumb53,
            R.drawable.smiley_thumb54, R.drawable.smiley_thumb55,
            R.drawable.smiley_thumb56, R.drawable.del_btn_nor};
    /**
     * Holds 11 codes. "(cheers/)" through "(devil/)" are smileyCodes[46..55] with
     * thumb47..thumb56, and "(delete3)" is paired with del_btn_nor, the last entry of
     * thirdPageResIds.
     */
    public static String[] thirdPageCodes = new String[]{"(cheers/)", "(poo/)", "(heart/)",
            "(heartbreak/)", "(cake/)", "(rose/)", "(cat/)",
            "(doubt/)", "(angel/)", "(devil/)", "(delete3)"
    };


    /**
     * Sixteen plain names kept apart from the smiley codes; none of them is put into
     * smileyCodeToResId.
     */
    public static String[] customEmojiNames = new String[]{"custom_emoji_1", "custom_emoji_2", "custom_emoji_3",
            "custom_emoji_4", "custom_emoji_5", "custom_emoji_6", "custom_emoji_7", "custom_emoji_8", "custom_emoji_9",
            "custom_emoji_10", "custom_emoji_11", "custom_emoji_12", "custom_emoji_13", "custom_emoji_14", "custom_emoji_15",
            "custom_emoji_16"};
}
