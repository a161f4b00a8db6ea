/*
 * Handles the results of removing a user from the special friend list. Both callbacks end the
 * progress display according to the list type; success removes the user from the adapter and error
 * shows a toast.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.SpecialFriendSettingActivity;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserInfo;

import app.account.binding.UserMutePresenter;
import app.error.ErrorMessages;

public class SpecialFriendBlacklistListener implements UserMutePresenter.UserMuteView {
    public final SpecialFriendSettingActivity activity;

    public SpecialFriendBlacklistListener(SpecialFriendSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserUpdated(UserInfo info) {
        // Type 0 lists end a progress text built from the unblacking message, while other types
        // clear the plain loading indicator.
        if (SpecialFriendSettingActivity.getType(activity) == 0) {
            activity.showProgressText(activity.getString(R.string.setting_msg_unblacking), false);
        } else {
            activity.showLoading(false);
        }
        // Removal matches by the item's equals(); when no item matches, the list is left
        // unchanged, but the adapter is still notified.
        SpecialFriendSettingActivity.getAdapter(activity).getItems().remove(info);
        SpecialFriendSettingActivity.getAdapter(activity).notifyDataSetChanged();
    }

    @Override
    public void onUserError(int code) {
        if (SpecialFriendSettingActivity.getType(activity) == 0) {
            activity.showProgressText(activity.getString(R.string.setting_msg_unblacking), false);
        } else {
            activity.showLoading(false);
        }
        // The code is passed to tryShowErrorToast.
        ErrorMessages.tryShowErrorToast(code);
    }
}
