/*
 * Reacts to URL configuration retry and refresh signals on the registration screen. A retry while
 * exiting finishes the activity on code 0 and shows the no-network dialog otherwise; the exiting
 * flag is cleared in both cases.
 */
package app.login;

import com.syvitia.android.fenbevo.ui.login.RegistActivity;

import app.listener.urlconfig.UrlConfigListenerImpl;
import app.login.tips.LoginTipsManager;

public class RegistNetCallback extends UrlConfigListenerImpl {
    public final RegistActivity activity;

    public RegistNetCallback(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUrlConfigRetry(int error) {
        super.onUrlConfigRetry(error);
        if (RegistActivity.isExiting(activity)) {
            switch (error) {
                case 0:
                    activity.finish();
                    break;
                default:
                    LoginTipsManager.getInstance().showNotNetworkDialog(activity);
                    break;
            }
            RegistActivity.setExiting(activity, false);
        }
    }

    @Override
    public void onUrlConfigRefresh() {
        super.onUrlConfigRefresh();
        if (RegistActivity.isSubmitting(activity)) {
            // During a submission, registration reruns 500 ms later through the next button's
            // message queue.
            RegistActivity.getNextButton(activity).postDelayed(() -> RegistActivity.doRegister(activity), 500);
        }
    }
}
