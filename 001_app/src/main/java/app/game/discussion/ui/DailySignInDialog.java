/*
 * Builds one message from the sign-in item's gift fields and shows it in a dialog with a single OK
 * button.
 */
package app.game.discussion.ui;

import android.app.Activity;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.DailySignInConfigItem;
import com.syvitia.android.pelvobex.R;

import app.ui.dialog.DialogFactory;

/**
 * Shows the reward of a daily sign-in day: the gift's name, its count and its description.
 */
public class DailySignInDialog {

    public void show(Activity activity, DailySignInConfigItem item) {
        // Nothing is shown for a missing item or a finishing activity.
        if (activity == null || activity.isFinishing() || item == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(item.pcGiftName)) {
            text.append(item.pcGiftName);
        }
        // A count of 0 or less is left out.
        if (item.iGiftNum > 0) {
            text.append(" x").append(item.iGiftNum);
        }
        if (!TextUtils.isEmpty(item.pcGiftDesc)) {
            text.append('\n').append(item.pcGiftDesc);
        }
        // The text is trimmed, so an empty name with count 3 shows "x3". Name "Coin", count 3 and
        // description "Daily" give "Coin x3", a line break, then "Daily".
        DialogFactory.createMessageSingleButtonDialog(activity, text.toString().trim(), R.string.btn_ok, null).show();
    }
}
