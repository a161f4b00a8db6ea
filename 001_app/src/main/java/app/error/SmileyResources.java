/*
 * Holds static tables that pair smiley text codes such as "(smile/)" with drawable resource ids,
 * parallel by index. The 56 codes and ids are loaded into a code-to-id map once, when the class is
 * initialized. The page arrays reuse slices of the same pairs, and each ends with a delete entry.
 */
package app.error;

import app.res.strings.DrawableIds;

import android.support.v4.util.ArrayMap;

import java.util.Map;

public class SmileyResources {
	/**
	 * Entry i is the drawable for smileyCodes[i], so "(smile/)" gets thumb01 and "(devil/)" gets
	 * thumb56. Both arrays must keep the same order and the same length of 56.
	 */
	public static int[] smileyResIds = new int[] {
		DrawableIds.smiley_thumb01, DrawableIds.smiley_thumb02, DrawableIds.smiley_thumb03, DrawableIds.smiley_thumb04,
		DrawableIds.smiley_thumb05, DrawableIds.smiley_thumb06, DrawableIds.smiley_thumb07, DrawableIds.smiley_thumb08,
		DrawableIds.smiley_thumb09, DrawableIds.smiley_thumb10, DrawableIds.smiley_thumb11, DrawableIds.smiley_thumb12,
		DrawableIds.smiley_thumb13, DrawableIds.smiley_thumb14, DrawableIds.smiley_thumb15, DrawableIds.smiley_thumb16,
		DrawableIds.smiley_thumb17, DrawableIds.smiley_thumb18, DrawableIds.smiley_thumb19, DrawableIds.smiley_thumb20,
		DrawableIds.smiley_thumb21, DrawableIds.smiley_thumb22,	DrawableIds.smiley_thumb23, DrawableIds.smiley_thumb24,
		DrawableIds.smiley_thumb25, DrawableIds.smiley_thumb26, DrawableIds.smiley_thumb27, DrawableIds.smiley_thumb28,
		DrawableIds.smiley_thumb29, DrawableIds.smiley_thumb30, DrawableIds.smiley_thumb31, DrawableIds.smiley_thumb32,
		DrawableIds.smiley_thumb33, DrawableIds.smiley_thumb34, DrawableIds.smiley_thumb35, DrawableIds.smiley_thumb36,
		DrawableIds.smiley_thumb37, DrawableIds.smiley_thumb38, DrawableIds.smiley_thumb39, DrawableIds.smiley_thumb40,
		DrawableIds.smiley_thumb41, DrawableIds.smiley_thumb42, DrawableIds.smiley_thumb43, DrawableIds.smiley_thumb44,
		DrawableIds.smiley_thumb45, DrawableIds.smiley_thumb46, DrawableIds.smiley_thumb47, DrawableIds.smiley_thumb48,
		DrawableIds.smiley_thumb49, DrawableIds.smiley_thumb50, DrawableIds.smiley_thumb51, DrawableIds.smiley_thumb52,
		DrawableIds.smiley_thumb53, DrawableIds.smiley_thumb54, DrawableIds.smiley_thumb55, DrawableIds.smiley_thumb56
	};

	/**
	 * Each code must be unique, because a duplicate would overwrite the earlier id in
	 * smileyCodeToResId.
	 */
	public static String[] smileyCodes = new String[] {
		"(smile/)",
		"(blush/)",
		"(flirt/)",
		"(silly/)",
		"(grin/)",
		"(excited/)",
		"(clap/)",
		"(pout/)",
		"(giggle/)",
		"(snicker/)",
		"(cool/)",
		"(wow/)",
		"(confused/)",
		"(dizzy/)",
		"(panic/)",
		"(awk/)",
		"(drool/)",
		"(sweat/)",
		"(rage/)",
		"(yell/)",
		"(tantrum/)",
		"(cry/)",
		"(tear/)",
		"(cute/)",
		"(beg/)",
		"(angry/)",
		"(shh/)",
		"(sick/)",
		"(whine/)",
		"(sleep/)",
		"(wave/)",
		"(frown/)",
		"(pet/)",
		"(party/)",
		"(sigh/)",
		"(good/)",
		"(bad/)",
		"(shake/)",
		"(come/)",
		"(peace/)",
		"(ok/)",
		"(no/)",
		"(hug/)",
		"(jump/)",
		"(salute/)",
		"(kiss/)",
		"(cheers/)",
		"(poo/)",
		"(heart/)",
		"(heartbreak/)",
		"(cake/)",
		"(rose/)",
		"(cat/)",
		"(doubt/)",
		"(angel/)",
		"(devil/)"
	};

	/**
	 * Looking up a code that is not in smileyCodes, such as "(delete2)", returns null.
	 */
	public static Map<String, Integer> smileyCodeToResId = new ArrayMap<String, Integer>();

	static {
		// This block has to stay below the arrays and the map, because static initializers run in
		// textual order and it would otherwise read null fields. If smileyCodes were longer than
		// smileyResIds, the loop would throw during class initialization.
		for (int i = 0; i < smileyCodes.length; i++) {
			smileyCodeToResId.put(smileyCodes[i], smileyResIds[i]);
		}
	}

	// Smilies for the second page

	public static int[] pageTwoResIds = new int[] {
		DrawableIds.smiley_thumb24, DrawableIds.smiley_thumb25, DrawableIds.smiley_thumb26, DrawableIds.smiley_thumb27,
		DrawableIds.smiley_thumb28, DrawableIds.smiley_thumb29, DrawableIds.smiley_thumb30, DrawableIds.smiley_thumb31,
		DrawableIds.smiley_thumb32, DrawableIds.smiley_thumb33, DrawableIds.smiley_thumb34, DrawableIds.smiley_thumb35,
		DrawableIds.smiley_thumb36, DrawableIds.smiley_thumb37, DrawableIds.smiley_thumb38, DrawableIds.smiley_thumb39,
		DrawableIds.smiley_thumb40, DrawableIds.smiley_thumb41, DrawableIds.smiley_thumb42, DrawableIds.smiley_thumb43,
		DrawableIds.smiley_thumb44, DrawableIds.smiley_thumb45, DrawableIds.smiley_thumb46, DrawableIds.del_btn_nor
	};

	/**
	 * Parallel to pageTwoResIds: "(cute/)" at index 0 pairs with thumb24, the same id it gets in
	 * the full list. The last slot, "(delete2)", pairs with del_btn_nor.
	 */
	public static String[] pageTwoCodes = new String[] {
		"(cute/)", "(beg/)", "(angry/)", "(shh/)", "(sick/)", "(whine/)",
		"(sleep/)", "(wave/)", "(frown/)", "(pet/)", "(party/)", "(sigh/)",
		"(good/)", "(bad/)", "(shake/)", "(come/)", "(peace/)", "(ok/)",
		"(no/)", "(hug/)", "(jump/)", "(salute/)", "(kiss/)", "(delete2)"
	};

	/**
	 * Ten smileys, thumb47 to thumb56, plus the delete button, give 11 entries to match
	 * pageThreeCodes.
	 */
	public static int[] pageThreeResIds = new int[] {
		DrawableIds.smiley_thumb47, DrawableIds.smiley_thumb48, DrawableIds.smiley_thumb49, DrawableIds.smiley_thumb50,
		DrawableIds.smiley_thumb51, DrawableIds.smiley_thumb52, DrawableIds.smiley_thumb53, DrawableIds.smiley_thumb54,
		DrawableIds.smiley_thumb55, DrawableIds.smiley_thumb56, DrawableIds.del_btn_nor
	};

	/**
	 * "(cheers/)" at index 0 matches thumb47, and "(delete3)" at index 10 matches del_btn_nor.
	 */
	public static String[] pageThreeCodes = new String[] {
		"(cheers/)", "(poo/)", "(heart/)", "(heartbreak/)", "(cake/)",
		"(rose/)", "(cat/)", "(doubt/)", "(angel/)", "(devil/)", "(delete3)"
	};

	/**
	 * Unlike the smiley codes, these sixteen names have no bracket form and no paired id array or
	 * map entry in this class.
	 */
	public static String[] customEmojiCodes = new String[] {
		"custom_emoji_1", "custom_emoji_2", "custom_emoji_3", "custom_emoji_4",
		"custom_emoji_5", "custom_emoji_6", "custom_emoji_7", "custom_emoji_8",
		"custom_emoji_9", "custom_emoji_10", "custom_emoji_11", "custom_emoji_12",
		"custom_emoji_13", "custom_emoji_14", "custom_emoji_15", "custom_emoji_16"
	};
}
