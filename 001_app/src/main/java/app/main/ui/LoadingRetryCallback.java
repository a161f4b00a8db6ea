/*
 * Handles URL-config replies during a retry. Code 101 shows the account error unless the activity
 * allows guest mode, 102 retries the socket connection, and other codes only reach the base
 * handler.
 */
package app.main.ui;

import com.syvitia.android.fenbevo.ui.main.LoadingActivity;

import app.resources.strings.CoreProvider;
import app.listener.urlconfig.UrlConfigListenerImpl;

public class LoadingRetryCallback extends UrlConfigListenerImpl {
    public final LoadingActivity loadingActivity;

    public LoadingRetryCallback(LoadingActivity activity) {
        this.loadingActivity = activity;
    }

    @Override
    public void onUrlConfigReply(int errorCode, String UrlConfigError) {
        super.onUrlConfigReply(errorCode, UrlConfigError);
        if (errorCode == 101) {
            if (this.loadingActivity.isGuestModeAllowed()) {
                return;
            }
            CoreProvider.getInstance().getAccountManager().showAccountError();
        } else if (errorCode == 102) {
            LoadingActivity.retrySocketConnectStatic(loadingActivity);
        }
    }

}
