/*
 * Dialog button handler that closes the confirmation dialog, shows a waiting indicator and asks
 * the group settings presenter to quit the current group by its group username.
 */
package app.chat.setting;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;

public class GroupExitClickListener implements DialogInterface.OnClickListener {

    private final DiscussionGroupSettingActivity activity;

    public GroupExitClickListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showWaiting(true);
        activity.getPresenter().quitGroup(DiscussionGroupSettingActivity.getGroupInfo(activity).getGroupUserName());
    }

}
