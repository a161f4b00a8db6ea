/*
 * Shows a web page inside a dialog, with a back bar and a load progress bar, and lets the page
 * close the dialog through a custom link. onCreate wires the views and turns on JavaScript. It
 * then installs a WebViewClient that routes every navigation and a WebChromeClient that drives the
 * progress bar. The dialog is dismissed either from the back bar's click handler or when the page
 * navigates to the close link.
 */
package com.syvitia.sdk.account.emailauthentication;

import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.syvitia.android.pelvobex.R;

public final class EmailAuthenticationDialog extends Dialog implements View.OnClickListener{
    private ProgressBar progressBar;
    private RelativeLayout backLayout;
    private ImageView backImage;
    private WebView webView;

    protected EmailAuthenticationDialog() {
        super(null);
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.web_viewer);
        this.backLayout = (RelativeLayout) findViewById(R.id.rl_back);
        this.backImage = (ImageView) findViewById(R.id.iv_back);
        this.progressBar = (ProgressBar) findViewById(R.id.pb_web_content_load_progress);
        this.webView = (WebView) findViewById(R.id.wv_auth_content);

        this.backLayout.setVisibility(View.VISIBLE);
        // Resource id 0 clears any background set on the back icon.
        this.backImage.setBackgroundResource(0);
        this.backLayout.setOnClickListener(this);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String overrideUrl) {
                Uri uri = Uri.parse(overrideUrl);

                // Links with the iggsdk scheme are treated as commands and never loaded; all other
                // links load in this same WebView.
                if (uri.getScheme().equals("iggsdk")) {
                    if (uri.getAuthority().equals("account.emailauthentication")) {

                        if (uri.getPath().replace("/", "").equals("close_actived_dialog")) {
                            dismiss();
                        }
                    }
                } else {
                    view.loadUrl(overrideUrl);
                }
                // Returning true tells the WebView that this code handled every URL, which is why
                // non-command links are loaded by hand above.
                return true;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again if it was hidden and
                // sets its progress, so a new page load brings the bar back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        this.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public final void onDismiss(DialogInterface dialog) {
            }
        });
        webView.loadUrl(null);
    }

    @Override
    protected final void onStart() {
        super.onStart();
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.rl_back) {
            this.dismiss();
        }
    }
}
