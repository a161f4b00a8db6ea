/*
 * Validates a group name typed into the input dialog and, when it passes, sends a rename request
 * through the presenter. Empty input or no network connection each show a toast and return false.
 * Otherwise it returns true, even when the name is unchanged and nothing is sent.
 */
package app.chat.setting;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import app.ui.callbacks.InputEditDialog;
import app.util.DeviceUtils;

public class GroupNameChangeListener implements InputEditDialog.InputCallback {
    private final DiscussionGroupSettingActivity activity;

    public GroupNameChangeListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInputResult(int type, String content) {
        String newName = content;
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showResMessage(R.string.cha_set_msg_remark_warn, 1);
            return false;
        }
        if (!DeviceUtils.isNetworkConnected(activity.getApplicationContext())) {
            ToastUtil.showResShort(R.string.announcement_network_txt);
            return false;
        }
        // Only send a request when the name actually changed
        if (!newName.equals(DiscussionGroupSettingActivity.getGroupInfo(activity).getGroupNickName())) {
            activity.getPresenter().modifyGroupName(DiscussionGroupSettingActivity.getGroupInfo(activity).getGroupId(), newName);
            // The sending message is shown after the request is issued; an unchanged name skips
            // both the request and the message.
            activity.showWaitingText(R.string.discussion_group_setting_txt_modify_name_sending, true);
        }
        return true;
    }
}
