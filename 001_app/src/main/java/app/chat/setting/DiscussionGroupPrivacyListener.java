/*
 * Handles user presses on the discussion group auto-translate switch, reporting one of two fixed
 * codes chosen by state. Turning the switch on only starts checkAutoTranslate; the on state is
 * saved later, in DiscussionGroupCallback.onCheckPassed. Turning it off is saved straight to
 * ChatSettings, and no loading indicator is shown here.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;

import app.chat.msgxml.ChatSettings;

public class DiscussionGroupPrivacyListener implements CompoundButton.OnCheckedChangeListener {
    public final DiscussionGroupSettingActivity activity;

    public DiscussionGroupPrivacyListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        if (isChecked) {
            DiscussionGroupSettingActivity.reportEvent("01060401");
        } else {
            DiscussionGroupSettingActivity.access$300("01060402");
        }
        if (isChecked) {
            activity.getPresenter().checkAutoTranslate();
        } else {
            ChatSettings.setAutoTranslate(DiscussionGroupSettingActivity.getGroupUserName(activity), isChecked);
        }
    }
}
