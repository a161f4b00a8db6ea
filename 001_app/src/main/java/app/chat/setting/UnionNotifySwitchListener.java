/*
 * Handles user presses on the union auto-translate switch, reporting one of two fixed codes chosen
 * by state. Turning the switch on shows loading and asks the presenter to run checkAutoTranslate;
 * turning it off is saved at once.
 */
package app.chat.setting;

import android.text.TextUtils;
import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.UnionChatSetActivity;

import app.chat.msgxml.ChatSettings;
import app.union.UnionUtil;

public class UnionNotifySwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final UnionChatSetActivity activity;

    public UnionNotifySwitchListener(UnionChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            UnionChatSetActivity.reportEvent("01060201");
        } else {
            UnionChatSetActivity.access$300("01060202");
        }
        if (isChecked) {
            activity.showLoading(true);
            activity.getPresenter().checkAutoTranslate();
        } else {
            ChatSettings.setAutoTranslate(UnionChatSetActivity.getUnionName(activity), isChecked);
            // The off state is also stored for the user name related to the union. That step is
            // skipped when UnionUtil returns null or an empty name, both of which
            // TextUtils.isEmpty catches.
            String userName = UnionUtil.getRelatedUserName(UnionChatSetActivity.getUnionName(activity));
            if (!TextUtils.isEmpty(userName)) {
                ChatSettings.setAutoTranslate(userName, isChecked);
            }
        }
    }
}
