/*
 * Configures the count input dialog for an activity's user limit. It supplies the title resource
 * and a prompt. When ConvertUtil.toInt of msg is positive, e.g. "5", the prompt includes msg. An
 * empty msg, or a value of zero or less, falls back to the all-users prompt string.
 */
package app.activity.union.listener;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;

import app.chat.room.ConvertUtil;
import app.ui.callbacks.CountInputDialog;

public class UserLimitOption extends CountInputDialog {

    @Override
    public int getTitle() {
        return R.string.group_activity_txt_userlimit;
    }

    @Override
    public String formatPrompt(Context context, String msg) {
        if (!TextUtils.isEmpty(msg) && ConvertUtil.toInt(msg) > 0) {
            return context.getString(R.string.group_activity_txt_register_notalluser, msg);
        }
        return context.getString(R.string.group_activity_txt_register_allusercan);
    }

}
