/*
 * Receives GroupPresenter results for the discussion group settings screen, and every callback
 * ends the loading state. onMembersRemoved resyncs the notice switch, and onMemberCountChanged
 * shows an error toast. The two check callbacks settle the auto-translate switch: a pass saves it
 * as on, while a failure unchecks it and shows a dialog whose confirm button opens the points
 * screen.
 */
package app.chat.setting;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.GroupInfo;

import app.chat.group.presenter.GroupPresenter;
import app.chat.msgxml.ChatSettings;
import app.error.ErrorMessages;
import app.ui.dialog.DialogFactory;

import java.util.List;

public class DiscussionGroupCallback implements GroupPresenter.GroupView {
    public final DiscussionGroupSettingActivity activity;

    public DiscussionGroupCallback(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMembersRemoved(List<String> list) {
        activity.showLoading(false);
        GroupInfo groupInfo = null;
        // The group info is read only when this group's user name is in the list; otherwise
        // groupInfo stays null and the method returns.
        for (String userName : list) {
            if (DiscussionGroupSettingActivity.getGroupUserName(activity).equals(userName)) {
                groupInfo = activity.getPresenter().getGroupInfo(DiscussionGroupSettingActivity.getGroupUserName(activity));
                break;
            }
        }
        if (groupInfo == null) {
            return;
        }
        // Checked means notifications are allowed, so the no-disturb flag is inverted.
        boolean isAccept = !activity.getPresenter().isNoDisturb(groupInfo);
        DiscussionGroupSettingActivity.getNoticeItem(activity).setChecked(isAccept);
    }

    @Override
    public void onMemberCountChanged(int errCode) {
        activity.showLoading(false);
        // errCode is passed to the error toast as an error code.
        ErrorMessages.tryShowErrorToast(errCode);
    }

    @Override
    public void onCheckFailed(String msg) {
        activity.showLoading(false);
        DiscussionGroupSettingActivity.getAutoTranslateItem(activity).setChecked(false);
        DialogFactory.createNoticeDialog(activity, msg, R.string.chat_autotran_txt_reviewnewrule, R.string.btn_cancel, new DiscussionGroupDialogListener(this), null).show();
    }

    @Override
    public void onCheckPassed() {
        activity.showLoading(false);
        ChatSettings.setAutoTranslate(DiscussionGroupSettingActivity.getGroupUserName(activity), true);
    }
}
