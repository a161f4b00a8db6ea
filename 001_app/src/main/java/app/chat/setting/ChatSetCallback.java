/*
 * Receives ChatSettingPresenter results for the single-chat settings screen, and both callbacks
 * end the loading state. An error shows a toast and refreshes the panel. A loaded user list
 * resyncs the notice switch with the stored no-disturb value.
 */
package app.chat.setting;

import com.syvitia.android.fenbevo.ui.chat.setting.ChatSetActivity;

import app.chat.setting.presenter.ChatSettingPresenter;
import app.error.ErrorMessages;

import java.util.List;

public class ChatSetCallback implements ChatSettingPresenter.ChatSettingCallback {
    public final ChatSetActivity activity;

    public ChatSetCallback(ChatSetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int errCode) {
        activity.showLoading(false);
        ErrorMessages.tryShowErrorToast(errCode);
        ChatSetActivity.refreshPanel(activity);
    }

    @Override
    public void onUsersLoaded(List<String> list) {
        activity.showLoading(false);
        boolean isExist = false;
        // The switch is touched only if the current friend's name appears in the list; an empty
        // list, or one without the name, leaves the switch as it is.
        for (String name : list) {
            if (ChatSetActivity.getFriendName(activity).equals(name)) {
                isExist = true;
                break;
            }
        }
        if (!isExist) {
            return;
        }
        boolean isNoBother = activity.getPresenter().isNoDisturb(ChatSetActivity.getFriendName(activity));
        // Checked means notifications are allowed, which is the inverse of no-disturb and matches
        // ChatNotifySwitchListener.
        ChatSetActivity.getNoticeItem(activity).setChecked(!isNoBother);
    }
}
