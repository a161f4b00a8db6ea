/*
 * Forwards a user's press on the discussion group notify switch to the presenter, passing the new
 * state under a loading indicator.
 */
package app.chat.setting;

import app.analytics2.IGGAgent;
import android.widget.CompoundButton;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;


public class DiscussionGroupNotifyListener implements CompoundButton.OnCheckedChangeListener {
    public final DiscussionGroupSettingActivity activity;

    public DiscussionGroupNotifyListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!buttonView.isPressed()) {
            return;
        }
        // Only turning the switch on is logged as an event; turning it off sends no event.
        if (isChecked) {
            IGGAgent.getInstance().onEvent("01040108");
        }
        activity.showLoading(true);
        activity.getPresenter().setGroupNotify(DiscussionGroupSettingActivity.getGroupInfo(activity).getGroupUserName(), isChecked);
    }
}
