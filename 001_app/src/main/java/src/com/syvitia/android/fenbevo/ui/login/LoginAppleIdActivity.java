/*
 * Loads an external sign-in authorization page in an in-app web view, with the app's current
 * language appended as a query parameter. initViews must run before the URL is loaded because it
 * finds and configures the web view. Page events go to the chrome client and the web view client,
 * each of which receives this activity.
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

import app.skin.SkinUtils;
import app.login.AppleIdWebChromeClient;
import app.login.AppleIdWebViewClient;
import app.ui.util.LanguageUtils;
import app.resources.strings.CoreProvider;

public class LoginAppleIdActivity extends BaseActivity {

    public BrowserWebView  webView;
    public ProgressBar     progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login_apple_id);

        initViews();

        // The fixed authorization URL already carries the response type, client, redirect and
        // state parameters. buildUpon keeps them, and appendQueryParameter adds language with its
        // value encoded.
        Uri.Builder getCodeBuilder = Uri.parse("https://appleid.apple.com/auth/authorize?response_type=code&client_id=YOUR_APPLE_CLIENT_ID&redirect_uri=https://api.service.example/gameWebApi/apple/redirect&state=wg")
                .buildUpon();

        String currentLanguageLetter = LanguageUtils.getLanguageKey(CoreProvider.getInstance().getLanguage());
        getCodeBuilder.appendQueryParameter("language", currentLanguageLetter);

        String getCodeURL = getCodeBuilder.build().toString();
        webView.loadUrl(getCodeURL);
    }

    public final void initViews() {
        setTitle(R.string.register_title_webapple);
        showBackButton();

        webView = (BrowserWebView) findViewById(R.id.browser_webview);
        webView.initSettings();
        // Mixed content is allowed only on API levels above 21, and setMixedContentMode itself
        // requires API 21.
        if (Build.VERSION.SDK_INT > 21){
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Lets the page load images over the network.
        webView.getSettings().setBlockNetworkImage(false);
        progressBar = (ProgressBar) findViewById(R.id.browser_loadingBar);

        // The view_night_mark view is made visible only for the default skin.
        if(SkinUtils.isDefaultSkin(LoginAppleIdActivity.this ) ){
            findViewById(R.id.view_night_mark).setVisibility(View.VISIBLE);
        }

        webView.setWebChromeClient(new AppleIdWebChromeClient(this));

        webView.setWebViewClient(new AppleIdWebViewClient(this));
    }

}
