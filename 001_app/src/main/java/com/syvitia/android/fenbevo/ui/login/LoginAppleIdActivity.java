/*
 * Opens an Apple ID authorization page inside a BrowserWebView so the user can sign in from the
 * login flow. onCreate inflates the layout and wires the views through initViews. It then adds the
 * current app language to the authorize URL and loads it. initViews must run first because it
 * assigns the web view that loadUrl uses. Both the chrome client and the page client are built
 * with this activity, and getLoadingBar gives code that holds the activity access to the progress
 * bar.
 */
package com.syvitia.android.fenbevo.ui.login;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.ProgressBar;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.pelvobex.appres.base.BaseActivity;

import lib.app.client.ui.logic.skin.SkinUtils;
import lib.app.client.ui.logic.login.AppleWebChromeClient;
import lib.app.client.ui.logic.login.AppleWebViewClient;
import lib.app.framework.ui.locale.LocaleUtil;
import app.resources.strings.CoreProvider;

public class LoginAppleIdActivity extends BaseActivity {

    public ProgressBar    loadingBar;
    public BrowserWebView webView;

    /**
     * Returns null until initViews has run, because loadingBar is only assigned there.
     */
    public static ProgressBar getLoadingBar(LoginAppleIdActivity activity) {
        return activity.loadingBar;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_apple_id);
        initViews();
        Uri.Builder builder = Uri.parse("https://appleid.apple.com/auth/authorize?response_type=code&client_id=YOUR_APPLE_CLIENT_ID&redirect_uri=https://api.community.example/gameWebApi/apple/redirect&state=wg").buildUpon();
        // buildUpon keeps the query parameters already in the URL and adds language after them;
        // the builder encodes the value.
        builder.appendQueryParameter("language", LocaleUtil.formatLanguage(CoreProvider.getInstance().getLanguage()));
        String url = builder.build().toString();
        webView.loadUrl(url);
    }

    public final void initViews() {
        setTitle(R.string.register_title_webapple);
        setBackFinish();
        webView = findViewById(R.id.browser_webview);
        loadingBar = findViewById(R.id.browser_loadingBar);
        webView.initWebSettings();
        // Runs only on API levels above 21.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webView.getSettings().setBlockNetworkImage(false);
        // In night mode a separate overlay view is made visible on top of the page.
        if(SkinUtils.isNightMode(this)) {
            findViewById(R.id.view_night_mark).setVisibility(View.VISIBLE);
        }
        webView.setWebChromeClient(new AppleWebChromeClient(this));
        webView.setWebViewClient(new AppleWebViewClient(this));

    }
}
