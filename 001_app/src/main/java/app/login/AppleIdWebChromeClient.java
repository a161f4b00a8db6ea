/*
 * Drives the host login activity's progress bar from WebView page-load progress: while a page
 * loads, the bar shows the current percentage and the title's right image is hidden, and at 100
 * the bar is hidden.
 */
package app.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.syvitia.android.fenbevo.ui.login.LoginAppleIdActivity;

public class AppleIdWebChromeClient extends WebChromeClient {

    public final LoginAppleIdActivity loginAppleIdActivity;

    public AppleIdWebChromeClient(LoginAppleIdActivity activity) {
        super();
        loginAppleIdActivity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Any value below 100, such as 42, counts as still loading.
        if (newProgress < 100) {
            LoginAppleIdActivity.getProgressBar(loginAppleIdActivity).setProgress(newProgress);
            LoginAppleIdActivity.getProgressBar(loginAppleIdActivity).setVisibility(View.VISIBLE);
            loginAppleIdActivity.setTitleRightImageVisibility(View.GONE);
        } else {
            LoginAppleIdActivity.getProgressBar(loginAppleIdActivity).setVisibility(View.GONE);
        }
    }
}
