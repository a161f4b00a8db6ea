/*
 * A WebChromeClient that forwards progress, title and every file-chooser request to the
 * OnLoadListener held in webViewListener. The file-chooser methods park the page's callback in
 * uploadMessage or filePathCallback and only ask the listener to pick a file;
 * BrowserWebView.deliverFilePath later answers and clears that callback. Custom views, such as
 * fullscreen video, are laid over the activity's decor view in landscape, which needs mActivity to
 * be set from outside. JavaScript alerts become blocking dialogs, and popup windows get a new
 * WebView.
 */
package com.syvitia.app.framework.lm.ui.widget.web;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.support.annotation.Keep;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.util.DialogUtils;
import com.syvitia.util2.LogUtils;

public class BrowserWebChromeClient extends WebChromeClient {

	public ValueCallback<Uri> uploadMessage;
	public ValueCallback<Uri[]> filePathCallback;

	public View customView;
	public CustomViewCallback customViewCallback;
	public boolean fullscreen;
	/**
	 * The orientation requested before a custom view was shown, restored in onHideCustomView.
	 */
	private int originalOrientation;
	public Activity mActivity;
	BrowserWebView.OnLoadListener webViewListener;

	@Override
	public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
		LogUtils.errorLink("BrowserWebChromeClient onJsAlert :" + message);
		final String title = view.getContext().getString(R.string.dlg_title_notice);
		// The page's script waits until result is confirmed, so the OK handler must call confirm
		// after closing the dialog.
		Dialog dialog = DialogUtils.createTitledResButtonDialog(view.getContext(), message, title, android.R.string.ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				result.confirm();
			}
		});
		// Not cancelable, so the dialog can only close through OK, which always confirms the
		// result.
		dialog.setCancelable(false);
		dialog.show();
		return true;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if(webViewListener!=null){
			webViewListener.onProgressUpdated(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (webViewListener != null) {
			webViewListener.setTitle(title);
		}
	}

	@Keep
	protected void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
		uploadMessage = valueCallback;
		// webViewListener is used without a null check here and in the other chooser methods, so
		// it must be set before a page asks for a file.
		webViewListener.onFileChooserRequested();
	}

	@Keep
	@Override
	public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
		// A still-pending earlier callback is answered with null first, so each callback receives
		// one answer.
		if (this.filePathCallback != null) {
			this.filePathCallback.onReceiveValue(null);
			this.filePathCallback = null;
		}
		this.filePathCallback = filePathCallback;
		webViewListener.onFileChooserRequested();
		// Returning true tells WebView the chooser is handled and that the callback will be called
		// later.
		return true;
	}

	@Keep
	public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
		uploadMessage = valueCallback;
		webViewListener.onFileChooserRequested();
	}

	@Keep
	protected void openFileChooser(ValueCallback<Uri> valueCallback) {
		uploadMessage = valueCallback;
		webViewListener.onFileChooserRequested();
	}

	@Keep
	public void showFileChooser(final ValueCallback<String[]> callback, String acceptType, boolean capture) {
		showFileChooser(callback, null);
	}

	@Keep
	public void showFileChooser(final ValueCallback<String[]> callback, FileChooserParams fileChooserParams) {
		if (filePathCallback != null) {
			filePathCallback.onReceiveValue(null);
			filePathCallback = null;
		}

		if (callback != null) {
			// Adapts the String[] callback: each chosen Uri is passed on as its path, and a null
			// result stays null.
			filePathCallback = new ValueCallback<Uri[]>() {
				@Override
				public void onReceiveValue(Uri[] value) {
					String[] ret = null;
					if (value != null) {
						ret = new String[value.length];
						for (int i = 0; i < value.length; ++i) {
							ret[i] = value[i].getPath();
						}
					}
					callback.onReceiveValue(ret);
				}
			};
		} else {
			filePathCallback = null;
		}

		webViewListener.onFileChooserRequested();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		// If a custom view is already showing, this call only hides it, and the new view is not
		// shown.
		if (customView != null) {
			onHideCustomView();
			fullscreen = false;
			return;
		}

		if (mActivity == null) {
			fullscreen = false;
			return;
		}

		customView = view;
		originalOrientation = mActivity.getRequestedOrientation();
		customViewCallback = callback;
		((FrameLayout) mActivity.getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		// setFullscreen(false) sets FLAG_FULLSCREEN, and true clears it.
		setFullscreen(false);
		mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		fullscreen = true;
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public void onHideCustomView() {
		if (mActivity == null) {
			fullscreen = false;
			return;
		}

		((FrameLayout) mActivity.getWindow().getDecorView()).removeView(customView);
		customView = null;
		setFullscreen(true);
		// The view is removed and the window flag and orientation are restored before WebView is
		// told the view is hidden.
		mActivity.setRequestedOrientation(originalOrientation);
		if (customViewCallback != null) {
			customViewCallback.onCustomViewHidden();
			customViewCallback = null;
		}
		fullscreen = false;
	}

	public final void setFullscreen(boolean enabled) {
		if (mActivity != null) {
			// The mask limits the change to the FLAG_FULLSCREEN bit, leaving other window flags as
			// they are.
			mActivity.getWindow().setFlags(enabled ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override
	public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
		// The new WebView gets no settings, clients or layout here. Handing it through the
		// transport and sending resultMsg lets WebView load the popup into it.
		WebView newWebView = new WebView(view.getContext());
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(newWebView);
		resultMsg.sendToTarget();
		return true;
	}

}
