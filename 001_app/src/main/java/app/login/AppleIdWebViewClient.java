/*
 * Intercepts every navigation in the Apple ID login WebView. A URL that reaches the sign-in
 * completion path ends the activity with a result intent carrying "loginCode" and "loginToken",
 * and any other URL is loaded back into the same WebView.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitia.android.fenbevo.ui.login.LoginAppleIdActivity;

import app.chat.room.ConvertUtil;

public class AppleIdWebViewClient extends WebViewClient {

    public final LoginAppleIdActivity loginAppleIdActivity;

    public AppleIdWebViewClient(LoginAppleIdActivity activity) {
        super();
        loginAppleIdActivity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // This is a substring match, so the completion path may sit anywhere in the URL, including
        // inside a query parameter.
        if (!TextUtils.isEmpty(url) && url.contains("login.service.example/gameWebApi/apple/complete")) {
            Uri uri = Uri.parse(url);
            int loginCode = ConvertUtil.toInt(uri.getQueryParameter("code"));
            String res = "";
            // Only code 0 carries a token; for any other code the "loginToken" extra stays the
            // empty string.
            if (loginCode == 0) {
                res = uri.getQueryParameter("token");
            }
            Intent intent = new Intent();
            intent.putExtra("loginCode", loginCode);
            intent.putExtra("loginToken", res);
            loginAppleIdActivity.setResult(Activity.RESULT_OK ,intent);
            loginAppleIdActivity.finish();
        } else {
            view.loadUrl(url);
        }
        // Returning true from both branches means the WebView never performs the navigation on its
        // own.
        return true;
    }
}
