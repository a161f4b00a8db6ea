/*
 * Hosts the withdrawal web page in a BrowserWebView. It loads a fixed HTTPS page with account
 * headers, copies load progress and page titles into the activity, and exposes a JavaScript bridge
 * named "android". The page reports a withdrawal by calling withdraw(), which sets RESULT_OK for
 * the caller, and can close itself through closeWeb(). Back walks web history before finishing,
 * and the lifecycle methods pause, resume and destroy the web view.
 */
package com.syvitia.app.live.ui.profile.profit;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.ui.BaseActivity;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebView;
import com.syvitia.app.framework.lm.ui.widget.web.BrowserWebViewClient;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.livecore.util.SharedPreferencesUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.util.Map;

public class LiveWithdrawalsWebActivity extends BaseActivity {
    protected BrowserWebView webView;
    ProgressBar progressBar;
    private String url;

    /**
     * Starts for a result so the caller's onActivityResult sees the code set through the bridge.
     */
    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, LiveWithdrawalsWebActivity.class);
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdrawals_browser);
        webView = (BrowserWebView) findViewById(R.id.browser_webview);
        progressBar = (ProgressBar) findViewById(R.id.browser_loadingBar);

        setTitle(R.string.live_mylive_txt_withdraw);
        setBackFinish();

        webView.initSettings();
        webView.setWebViewClient(new BrowserWebViewClient(getApplicationContext()));
        webView.setWebViewOnLoadListener(new BrowserWebView.OnLoadListener() {
            @Override
            public void onFileChooserRequested() {
            }

            @Override
            public void onProgressUpdated(int progress) {
                // The bar is updated and visible below 100 and hidden at 100.
                if (progress < 100) {
                    progressBar.setProgress(progress);
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void setTitle(String title) {
                // Skips empty titles and any containing "data:text", so those never replace the
                // screen title.
                if (!TextUtils.isEmpty(title) && !title.contains("data:text")) {
                    LiveWithdrawalsWebActivity.this.setTitle(title);
                }
            }
        });

        // The bridge is added only when DeviceUtil reports support. Without it, page calls to
        // withdraw or closeWeb have no receiver and the result stays unset.
        if (DeviceUtil.isJsInterfaceSupported()) {
            webView.addJavascriptInterface(new WithdrawJsInterface(), "android");
        }

        MingleConfig.getInstance().getInt("key_curr_ip_status", 0);
        LogUtils.debugLink("getWithDrawlsUrl " + "https://app.service.example/live/Withdraw.php");
        String newUrl = "https://app.service.example/live/Withdraw.php";
        this.url = newUrl;
        // These headers go with the first load: the account's link id when an account exists, plus
        // the stored id and signature.
        Map<String, String> requestHeaders = new ArrayMap<String, String>();
        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
        if (null != accountInfo) {
            requestHeaders.put("wegamersuid", String.valueOf(accountInfo.getPcLinkId()));
        }
        requestHeaders.put("cauid", SharedPreferencesUtils.getIggId(this));
        requestHeaders.put("signature", SharedPreferencesUtils.getSignature(this));

        webView.loadUrlWithHeaders(this.url, requestHeaders);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean rtn = false;
        // A back press with no repeat steps back through web history, or finishes when there is no
        // page or no history, and returns false. Repeats and other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            if (webView == null || webView.getUrl() == null) {
                this.finish();
            } else {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    this.finish();
                }
            }
        } else {
            rtn = super.onKeyDown(keyCode, event);
        }
        return rtn;
    }

    @Override
    public void onDestroy() {
        // Stops and destroys the web view before super.onDestroy, catching any Throwable so
        // teardown still reaches super. Nulling the field makes onPause's null check skip the
        // view.
        try {
            if (webView != null) {
                webView.stopLoading();
                webView.removeAllViews();
                webView.destroy();
                webView = null;
            }
        } catch (Throwable e) {
            LogUtils.error("link", e.getMessage());
        }
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null)
            webView.onPause();
    }

    @SuppressLint("NewApi")
    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    /**
     * The WebView calls these methods from page script on a background thread. Their only effects
     * are setting the result and finishing.
     */
    final class WithdrawJsInterface {
        @JavascriptInterface
        public final void withdraw() {
            // This only records the code; the caller receives it once the activity finishes,
            // through closeWeb or back.
            setResult(RESULT_OK);
        }

        @JavascriptInterface
        public final void closeWeb() {
            finish();
        }
    }
}
