/*
 * Supplies the title and the prompt text for a count input dialog about gift qualification.
 */
package union.meldelor.ui.listeners;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import app.ui.callbacks.CountInputDialog;

public class GiftQualifyTipsProvider extends CountInputDialog {

	@Override
	public int getTitle() {
		return R.string.group_txt_giftqualify;
	}

	@Override
	public String formatPrompt(Context context, String input) {
		// Empty input, or a value that converts to zero or below such as "0" or "-3", gets the
		// tipsnone string; "5" is inserted into the tips string as typed.
		if (TextUtils.isEmpty(input) || ConvertUtil.toInt(input) <= 0) {
			return context.getString(R.string.group_txt_giftqualify_tipsnone);
		} else {
			return context.getString(R.string.group_txt_giftqualify_tips, input);
		}
	}
}
