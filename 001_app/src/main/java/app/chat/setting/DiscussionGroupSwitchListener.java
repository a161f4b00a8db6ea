/*
 * Passes every change of the discussion group switch to setGroupSwitch along with the group info.
 * Unlike the other switch listeners here it has no isPressed check, so changes made in code are
 * sent too.
 */
package app.chat.setting;

import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;

public class DiscussionGroupSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final DiscussionGroupSettingActivity activity;

    public DiscussionGroupSwitchListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.getPresenter().setGroupSwitch(DiscussionGroupSettingActivity.getGroupInfo(activity), isChecked);
    }
}
