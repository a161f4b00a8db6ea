/*
 * A WebView that sends account and device headers with every load and wires itself to
 * BrowserWebChromeClient and BrowserWebViewClient. The constructor fills extraHeaders once, and
 * both loadUrl and loadUrlWithHeaders attach them. initSettings must run before
 * setWebViewOnLoadListener and deliverFilePath, because both reach through the chromeClient it
 * creates. deliverFilePath hands the file chosen for a page back to whichever callback the chrome
 * client is holding.
 */
package com.syvitia.app.framework.lm.ui.widget.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvitia.app.framework.util.LanguageUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountHelpInfo;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.DeviceUtil;

import java.io.File;
import java.util.Map;

public class BrowserWebView extends WebView {
	/**
	 * Filled once in the constructor, so language, account and session key reflect the moment the
	 * view was built.
	 */
	private Map<String, String> extraHeaders = new ArrayMap<String, String>();
	public BrowserWebChromeClient chromeClient;

    public BrowserWebView(Context context) {
        this(context, null);
    }
    
    public BrowserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
		AccountHelpInfo helpInfo = null;
		AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountModule().getCurrentAccount();
		if(accountInfo != null) {
			helpInfo = accountInfo.getAccountHelpInfo();
		}
		String locale = LanguageUtil.getLanguage(context);
		extraHeaders.put("Accept-Language", locale);
		extraHeaders.put("wegamerslanguage", locale);
		extraHeaders.put("wegamersuin", String.valueOf(CoreModuleHolder.getInstance().getAccountModule().getUin()));
		extraHeaders.put("wegamersversion", String.valueOf(AppUtil.getVersionCode(context)));
		extraHeaders.put("wegamersdeviceid", DeviceUtil.getDeviceId(context));
		// For example, SDK level 28 gives "android_28".
		extraHeaders.put("wegamerssysver", "android_" + Build.VERSION.SDK_INT);
		// The session key header is added only when a current account exists and has help info.
		if(helpInfo != null) {
			extraHeaders.put("wegamersskey", helpInfo.getSessionKey().trim());
		}
    }

	@Override
	public void loadUrl(String url) {
		// Every plain loadUrl, including those BrowserWebViewClient makes on this view, carries
		// the extra headers.
		super.loadUrl(url, extraHeaders);
	}
	
	public final void loadUrlWithHeaders(String url, Map<String, String> headers) {
		Map<String, String> allHeaders = new ArrayMap<String, String>();
		allHeaders.putAll(extraHeaders);
		// Caller headers go in last, so a key present in both maps takes the caller's value;
		// ArrayMap keys are case-sensitive.
		allHeaders.putAll(headers);
		super.loadUrl(url, allHeaders);
	}

	@SuppressLint("SetJavaScriptEnabled")
    public final void initSettings() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Network images stay blocked until BrowserWebViewClient.onPageFinished lifts the block.
        settings.setBlockNetworkImage(true);
        settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		settings.setSupportZoom(true);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and newer, http content inside https pages is refused, and third-party
            // cookies are accepted for this view.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            cookieManager.setAcceptThirdPartyCookies(this, true);
        }

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		setWebViewClient(new BrowserWebViewClient(getContext()));
		chromeClient = new BrowserWebChromeClient();
		setWebChromeClient(chromeClient);
    }

	public void setWebViewOnLoadListener(OnLoadListener listener) {
		// Before initSettings there is no chromeClient, and the listener is dropped without error.
		if (chromeClient != null) {
			chromeClient.webViewListener = listener;
		}
	}

	public final void deliverFilePath(String filePath) {
		// The single-Uri callback from openFileChooser wins if both are pending; a null filePath
		// answers with null.
		if (chromeClient.uploadMessage != null) {
			if (filePath != null) {
				Uri uri = Uri.fromFile(new File(filePath));
				chromeClient.uploadMessage.onReceiveValue(uri);
			} else {
				chromeClient.uploadMessage.onReceiveValue(null);
			}

			// Cleared after answering, so each callback receives exactly one value.
			chromeClient.uploadMessage = null;
		} else if (chromeClient.filePathCallback != null) {
			Uri[] uris = null;
			if (filePath != null) {
				uris = new Uri[]{ Uri.fromFile(new File(filePath)) };
			}
			chromeClient.filePathCallback.onReceiveValue(uris);
			chromeClient.filePathCallback = null;
		}
	}
	
	public interface OnLoadListener {

		void setTitle(String title);

		void onFileChooserRequested();

		void onProgressUpdated(int progress);
	}
}
