/*
 * Chooses the loading screen's next step from URL-config outcomes. On both retry and error, codes
 * 0, -1, -65534 and -65535 move on to the next screen. A retry with -51 or -447 shows a notice
 * dialog naming the service mail address; only the -447 dialog's button closes the activity.
 * Replies 101 and 102 show an account error or retry the socket connection.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;
import com.syvitia.android.pelvobex.R;

import app.resources.strings.CoreProvider;
import app.listener.urlconfig.UrlConfigListenerImpl;
import app.ui.dialog.DialogFactory;

public class LoadingNetCallback extends UrlConfigListenerImpl {

    public final LoadingActivity loadingActivity;

    public LoadingNetCallback(LoadingActivity activity) {
        this.loadingActivity = activity;
    }

    @Override
    public void onUrlConfigRetry(int chatRecode) {
        super.onUrlConfigRetry(chatRecode);
        if (chatRecode == 0
                || chatRecode == -1
                || chatRecode == -65534
                || chatRecode == -65535) {
            // When the code is 0 and the start page is still showing and not done, the start page
            // is ended after one second instead of navigating now.
            if (chatRecode == 0 && !LoadingActivity.isStartPageDone(loadingActivity)
                    && LoadingActivity.isStartPageShowing(loadingActivity)) {
                LoadingActivity.scheduleStartPageEndStatic(loadingActivity, 1000L);
                return;
            }
            LoadingActivity.navigateNextStatic(loadingActivity);
        } else if (chatRecode == -51) {

            String email = loadingActivity.getString(R.string.service_mail_address);
            DialogFactory.createTitledSingleButtonDialog(loadingActivity,
                    loadingActivity.getString(R.string.msg_account_forbidden_no_name, email),
                    loadingActivity.getString(R.string.dlg_title_notice),
                    R.string.login_txt_account_locked_i_know, null).show();
        } else if (chatRecode == -447) {

            DialogFactory.createTitledSingleButtonDialog(loadingActivity,
                    loadingActivity.getString(R.string.chatroom_vistorblock_txt, loadingActivity.getString(R.string.service_mail_address)),
                    loadingActivity.getString(R.string.dlg_title_notice),
                    R.string.login_txt_account_locked_i_know, (dialog, which) -> {
                        dialog.dismiss();
                        loadingActivity.finish();
                    }).show();
        }
    }

    @Override
    public void onUrlConfigError(int errorCode, String UrlConfigError) {
        if (errorCode == 0
                || errorCode == -1
                || errorCode == -65534
                || errorCode == -65535) {
            LoadingActivity.navigateNextStatic(loadingActivity);
        } else if (errorCode == -73) {
            // Error -73 only marks the activity as navigated; it neither moves on nor resets
            // anything.
            LoadingActivity.setNavigated(loadingActivity, true);
        } else {
            // Any other error code, including positive ones, resets the account and switches to
            // the login screen.
            CoreProvider.getInstance().getAccountManager().resetAccount();
            LoadingActivity.switchLogin(loadingActivity, 0, null);
        }
    }

    @Override
    public void onUrlConfigReply(int errorCode, String UrlConfigError) {
        super.onUrlConfigReply(errorCode, UrlConfigError);
        if (errorCode == 101) {
            CoreProvider.getInstance().getAccountManager().showAccountError();
        } else if (errorCode == 102) {
            LoadingActivity.retrySocketConnectStatic(loadingActivity);
        }
    }
}
