/*
 * Acts on the buttons of the invite confirmation dialog and keeps the invite code that was
 * checked. Cancel resets the input for a new entry, and the neutral button submits the stored
 * code.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import app.error.ErrorMessages;
import app.util.DeviceUtils;

public class InviteResultCallback implements InviteDialogHelper.InviteDialogListener {
    public final MyInviteDataListener dataListener;
    public final String inviteCode;

    public InviteResultCallback(MyInviteDataListener dataListener, String inviteCode) {
        this.dataListener = dataListener;
        this.inviteCode = inviteCode;
    }

    @Override
    public void onCancel() {
        MyInviteActivity.getInviteCodeInput(dataListener.activity).setText("");
        // The 80 ms delay lets the dialog close before InviteFocusRunnable refocuses the input and
        // opens the keyboard.
        MyInviteActivity.getInviteCodeInput(dataListener.activity).postDelayed(new InviteFocusRunnable(this), 80L);
    }

    @Override
    public void onNeutral() {
        // Without a network connection nothing is submitted and only the network error toast logic
        // runs.
        if (!DeviceUtils.isNetworkConnected(dataListener.activity.getApplicationContext())) {
            ErrorMessages.toastNetErrorIfStale();
        } else {
            dataListener.activity.showLoading(true);
            dataListener.activity.getPresenter().submitInviteCode(inviteCode, 2);
        }
    }
}
