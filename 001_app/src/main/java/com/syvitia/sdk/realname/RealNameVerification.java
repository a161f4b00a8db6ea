/*
 * Hosts a real-name verification dialog whose layout supplies a back button, a progress bar and a
 * WebView. onCreate wires them up and loads a verification URL carrying the signed_key, m_id and
 * g_id query parameters, and the back button dismisses the dialog.
 */
package com.syvitia.sdk.realname;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;

/**
 * 实名认证
 */
public final class RealNameVerification {

    /**
     * 实名认证对话框
     *
     */
    private static final class RealNameVerificationDialog extends Dialog implements View.OnClickListener {

        private RelativeLayout backButton;
        private ProgressBar progressBar;
        private WebView webView;


        @Override
        protected final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The three views must exist in real_name_verification_panel, because the casts and
            // listener calls below rely on them.
            setContentView(R.layout.real_name_verification_panel);
            this.backButton = (RelativeLayout) findViewById(R.id.rl_back);
            this.progressBar = (ProgressBar) findViewById(R.id.pb_web_content_load_progress);
            this.webView = (WebView) findViewById(R.id.wv_auth_content);
            this.backButton.setOnClickListener(this);
            // Returning true after loadUrl keeps every link navigation inside this WebView rather
            // than passing it to another app.
            this.webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

            this.webView.setWebChromeClient(new WebChromeClient() {
                // At 100 the bar hides; any lower value shows it again if it is hidden and sets
                // its progress, so a later page load brings it back.
                @Override
                public void onProgressChanged(WebView view, int newProgress) {

                    // 网页加载百分比
                    if (newProgress == 100) {
                        progressBar.setVisibility(View.GONE);
                    } else {

                        if (progressBar.getVisibility() == View.GONE)
                            progressBar.setVisibility(View.VISIBLE);

                        progressBar.setProgress(newProgress);
                    }
                    super.onProgressChanged(view, newProgress);
                }
            });

            String auth_url = null;
            auth_url = "https://verify.example/cn/user?signed_key=" + auth_url + "&m_id=" + auth_url + "&g_id=" + auth_url;
            webView.loadUrl(auth_url);
        }

        @Override
        protected final void onStart() {
            super.onStart();
        }

        @Override
        public final void onClick(View v) {
            // Only the rl_back view is handled; clicks on any other view fall through the switch
            // and do nothing.
            switch (v.getId()) {
                case R.id.rl_back:
                    this.dismiss();
                    break;
            }
        }

        protected RealNameVerificationDialog() {
            super(null);
        }
    }

}
