/*
 * A WebViewClient that decides where each navigation goes. .apk URLs and market, mailto and tel
 * links are opened once each through downloadApk, intent and other non-http links go to
 * activities, and http links reload in the same view. Because shouldOverrideUrlLoading returns
 * true on every path, the WebView never loads a link on its own. It also shows a local notice when
 * a load fails offline, and unblocks network images once a page finishes.
 */
package com.syvitia.app.framework.lm.ui.widget.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitia.agent.IggAgent;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.ClipboardUtils;
import com.syvitia.util2.DeviceUtil;
import com.syvitia.util2.LogUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class BrowserWebViewClient extends WebViewClient {

	/**
	 * URLs already passed to ClipboardUtils.openUrl, compared by exact string; the list is created
	 * on first use and never emptied here.
	 */
	public List<String> downloadedUrls;

	private static final String[] httpSchemes = {
			"http://", "https://", "ftp://"
	};
	private static final String[] appSchemes = {
			"market://", "mailto:", "tel:"
	};
	
	public BrowserWebViewClient(Context context) {
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		if (view != null) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			if (!DeviceUtil.isNetworkConnected(view.getContext())) {
				String alertText = view.getContext().getString(R.string.announcement_network_txt);
				// The page is replaced by the notice only when the device is offline; other errors
				// keep WebView's own error page.
				view.loadDataWithBaseURL("", alertText, "text/html", "UTF-8", "");
			}
		}
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		if (view != null) {
			// The default handling cancels the load, so pages with certificate errors do not open.
			super.onReceivedSslError(view, handler, error);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		if (view!= null) {
			super.onLoadResource(view, url);

		}
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (view!= null) {
			if (!TextUtils.isEmpty(url)) {
				super.onPageFinished(view, url);
				view.getSettings().setBlockNetworkImage(false);
				// downloadApk skips URLs it has already opened, so a link handled in
				// shouldOverrideUrlLoading is not opened a second time here.
				if (url.toLowerCase().endsWith(".apk")) {
					downloadApk(view.getContext(), url);
				} else if (url.toLowerCase().startsWith(appSchemes[0])||url.toLowerCase().startsWith(appSchemes[1])||url.toLowerCase().startsWith(appSchemes[2])) {
					downloadApk(view.getContext(), url);
				}
			}
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
	}

	@SuppressLint("DefaultLocale")
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!TextUtils.isEmpty(url)) {
			if (view != null) {
				url = url.trim();
				// Example: for "a=1&type=eventlisten&event_id=42", the split yields "=42" as
				// names[1], which is passed to onEvent.
				if (url.contains("type=eventlisten")) {
					String[] names = url.split("event_id");
					if (names != null && names.length > 1) {
						IggAgent.getInstance().onEvent(names[1]);
					}
				}
				if (url.toLowerCase().endsWith(".apk")) {
					downloadApk(view.getContext(), url);
					return true;
				} else if (handleIntentUrl(view, url)) {
					return true;
				} else if (url.toLowerCase().startsWith(appSchemes[0])||url.toLowerCase().startsWith(appSchemes[1])||url.toLowerCase().startsWith(appSchemes[2])) {
					downloadApk(view.getContext(), url);
					return true;
				} else if (url.toLowerCase().startsWith(httpSchemes[0])
						||url.toLowerCase().startsWith(httpSchemes[1])||url.toLowerCase().startsWith(httpSchemes[2])) {
					// Reloading through loadUrl lets a BrowserWebView add its extra headers to the
					// navigation.
					view.loadUrl(url);
					return true;
				}
			}
		}
		return true;
	}

	private static boolean handleIntentUrl(WebView view, String url) {
		try {
			if (url.startsWith("intent://")) {
				try {
					Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					// BROWSABLE is added and the component and selector are cleared, so only
					// browsable activities found by intent matching can receive it.
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					intent.setComponent(null);
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
						intent.setSelector(null);
					}
					List<ResolveInfo> list = view.getContext().getPackageManager().queryIntentActivities(intent, 0);
					// When no activity matches, nothing starts but true is still returned. The
					// cast needs the view's context to be an Activity; a failed cast lands in the
					// outer catch and returns false.
					if (list.size() > 0) {
						((Activity) view.getContext()).startActivityIfNeeded(intent, -1);
					}
					return true;
				} catch (URISyntaxException e) {
					// A malformed intent URL falls through to the next check, where it is opened
					// as a plain VIEW intent because it does not start with "http".
					LogUtils.errorLink(e.getMessage());
				}
			}
			if (!url.startsWith("http")) {
				try {
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					// A missing handler is only logged, and the URL still counts as handled.
					view.getContext().startActivity(intent);
				} catch (Exception e) {
					LogUtils.debugLink("BrowserWeb open Third party application fail");
				}
				return true;
			}
		} catch (Exception e) {
			LogUtils.errorLink(e.getMessage());
		}
		return false;
	}

	private void downloadApk(Context mContext, String url) {
		if (!TextUtils.isEmpty(url)) {
			boolean isDownload = true;
			if (downloadedUrls == null) {
				downloadedUrls = new ArrayList<String>();
			} else {
				int size=downloadedUrls.size();
				for (int i = 0; i <size; i++) {
					if (downloadedUrls.get(i).equals(url)) {
						isDownload = false;
						break;
					}
				}
			}
			if (isDownload) {
				downloadedUrls.add(url);
				ClipboardUtils.openUrl(mContext, url);
			}
		}
	}
}
