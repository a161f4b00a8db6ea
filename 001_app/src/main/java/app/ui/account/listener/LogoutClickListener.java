/*
 * Logout confirm handler: it closes the dialog, shows loading, records an event on the agent
 * singleton, marks its init pending and starts it. It then waits 2000 ms through a bolts
 * Task.delay and hands off to LogoutContinuation on the UI thread executor.
 */
package app.ui.account.listener;

import bolts.Task;

import android.content.DialogInterface;

import com.syvitia.android.fenbevo.ui.setting.account.AccountSettingActivity;

import app.analytics2.IGGAgent;

public class LogoutClickListener implements DialogInterface.OnClickListener {
    /**
     * Package-private so LogoutContinuation can clear loading on this activity when the delay
     * ends.
     */
    final AccountSettingActivity activity;

    public LogoutClickListener(AccountSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.setLoading(true);
        IGGAgent.getInstance().onEvent("04010018");
        IGGAgent.getInstance().setInitPending(true);
        IGGAgent.getInstance().start();
        bolts.Task.delay(2000L).continueWith(new LogoutContinuation(this), bolts.Task.UI_THREAD_EXECUTOR);
    }
}
