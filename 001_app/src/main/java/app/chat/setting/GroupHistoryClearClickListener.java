/*
 * Dialog button handler that clears a group's message history. It shows a clearing message and
 * asks the presenter to clear messages for the group username. It then updates the waiting
 * message, toasts success and applies the cleared state to the activity.
 */
package app.chat.setting;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.chat.setting.DiscussionGroupSettingActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class GroupHistoryClearClickListener implements  DialogInterface.OnClickListener  {
    private final DiscussionGroupSettingActivity activity;

    public GroupHistoryClearClickListener(DiscussionGroupSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showWaitingMessage(activity.getString(R.string.chat_set_msg_clearing), true, false);
        activity.getPresenter().clearMessages(DiscussionGroupSettingActivity.getGroupInfo(activity).getGroupUserName());
        // These steps run right after clearMessages returns, without waiting for a result
        // callback.
        activity.setWaitingMessage(activity.getString(R.string.chat_set_msg_clearing), false);
        ToastUtil.showResMessage(R.string.chat_set_msg_clear_success, 1);
        DiscussionGroupSettingActivity.applyClearHistoryResult(activity);
    }
}
