/*
 * Moves focus back to the invite code input and shows the soft keyboard;
 * InviteResultCallback.onCancel posts it with a delay.
 */
package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyInviteActivity;

import com.syvitia.util2.KeyboardUtil;

public class InviteFocusRunnable implements Runnable {
    public final InviteResultCallback callback;

    public InviteFocusRunnable(InviteResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Focus is requested before showing the keyboard, because the keyboard attaches to the
        // focused view.
        MyInviteActivity.getInviteCodeInput(callback.dataListener.activity).requestFocus();
        KeyboardUtil.showSoftInput(MyInviteActivity.getInviteCodeInput(callback.dataListener.activity));
    }
}
