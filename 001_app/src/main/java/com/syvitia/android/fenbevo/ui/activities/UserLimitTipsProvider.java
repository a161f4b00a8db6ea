/*
 * Supplies the title and prompt text for the participant-limit tip. A positive numeric limit
 * produces a message that includes it, and any other value produces the message that all users can
 * register.
 */
package com.syvitia.android.fenbevo.ui.activities;

import android.content.Context;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.common.BaseTipsProvider;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.util.ValueUtils;

public final class UserLimitTipsProvider extends BaseTipsProvider {

    @Override
    public int getDialogTheme() {
        return R.string.group_activity_txt_userlimit;
    }

    @Override
    public String buildPromptText(Context context, String userLimit) {
        String prompt;
        // Empty text, zero, negative numbers and any text that parseInt does not turn into a
        // positive value take the else branch. For example, "20" gives the limited message with 20
        // and "0" gives the open one.
        if (!TextUtils.isEmpty(userLimit) && ValueUtils.parseInt(userLimit) > 0) {
            prompt = context.getString(R.string.group_activity_txt_register_notalluser, 
                    userLimit);
        } else {
            prompt = context.getString(R.string.group_activity_txt_register_allusercan);
        }
        return prompt;
    }

}
