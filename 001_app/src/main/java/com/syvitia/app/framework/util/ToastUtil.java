/*
 * Shows plain toasts from any thread through one static main-thread handler. The text is kept in a
 * static field, and the duration travels as the message's what. showToast cancels the pending
 * dismiss, stores the text, queues the message and schedules dismissRunnable to cancel the toast
 * 5000 ms later. setContext must be called first: without sAppContext the handler shows nothing,
 * and the resource-id calls need it to read strings. suppressToast and resumeToast switch display
 * off and on, and the many named wrappers forward to the few calls that do the work.
 */
package com.syvitia.app.framework.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.service.ToastContextWrapper;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.LogUtils;

public final class ToastUtil {

	private static Context sAppContext;
	private static volatile boolean isSuppressed = false;

	/**
	 * The context is kept in a static field for as long as the class lives. The handler and every
	 * resource-id call depend on it being set.
	 */
	public static void setContext(Context context) {
		sAppContext = context;
	}

	/**
	 * The handler is created at class load on the main looper, so messages arrive on the main
	 * thread even when the class is first used from a background thread.
	 */
	private static volatile Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
		public final void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The shared message is read when the handler runs, not when the call was made, so two
			// quick calls both show the later text. Blank text and the literal "null" are skipped.
			if(!TextUtils.isEmpty(message) && !TextUtils.isEmpty(message.trim()) && !"null".equals(message)){
				// what holds the duration passed to showToast, such as Toast.LENGTH_SHORT (0) or
				// Toast.LENGTH_LONG (1).
				int duration = msg.what;
				if (toast != null)
					toast.cancel();
                if (sAppContext != null) {
					if (AppConfig.debug) {
						LogUtils.errorLink("ToastUtil: " + message);
					}
					// While suppressed, the earlier toast is still cancelled and the text still
					// logged, but no new toast appears.
					if (!isSuppressed) {
						if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
							// On API 25 the toast is made through ToastContextWrapper, and the
							// wrapper is also given the toast itself.
							ToastContextWrapper cw = new ToastContextWrapper(sAppContext);
							toast = Toast.makeText(cw, message, duration);
							cw.toast = toast;
						} else {
							toast = Toast.makeText(sAppContext, message, duration);
						}
						toast.show();
					}
				}
			}
			
		}
		
	};
	private static String message;

	private static Runnable dismissRunnable = new Runnable() {
		
		@Override
		public void run() {
			if (toast != null) {
				toast.cancel();
				toast = null;
			}
		}
	};
	
	private static Toast toast;
	
	
	public static void showToast(final String msg, int duration) {
		// Removing the old dismiss first restarts the 5000 ms count from the latest call.
		handler.removeCallbacks(dismissRunnable);
		message = msg;
		handler.sendEmptyMessage(duration);
		handler.postDelayed(dismissRunnable, 5000);
		
	}

	/**
	 * The flag is set before cancelling, so a message already queued shows nothing.
	 */
	public static void suppressToast() {
		isSuppressed = true;
		cancelToast();
	}

	/**
	 * Cancels at once. The scheduled dismissRunnable stays queued and later finds toast null.
	 */
	public static void cancelToast() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	public static void resumeToast() {
		isSuppressed = false;
	}

	public static void showToastResWithDuration(int resId, int duration) {
		// A null sAppContext, when setContext has not been called, throws NullPointerException
		// here rather than being skipped.
		showToast(sAppContext.getString(resId), duration);
	}
	public static void showText(String text) {
		showToast(text, Toast.LENGTH_SHORT);
	}
	public static void showResId(int tipId) {
		showToastResWithDuration(tipId, Toast.LENGTH_SHORT);	
	}
	public static void showTextWithDuration(String text, int duration) {
		showToast(text, duration);
	}

	/**
	 * Shows a fixed network-error string at short duration. The no-argument error wrappers below
	 * forward here.
	 */
	public static void showNetError() {
		showToastResWithDuration(R.string.common_txt_neterror, Toast.LENGTH_SHORT);
	}


	// The names the callers use for the calls above.

	public static void showToast(String text) {
		showText(text);
	}

	public static void showToast(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showToast(int resId) {
		showResId(resId);
	}

	public static void show(String text) {
		showText(text);
	}

	public static void show(int resId) {
		showResId(resId);
	}

	public static void show(String text, int duration) {
		showTextWithDuration(text, duration);
	}

	public static void show(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showMessage(String text) {
		showText(text);
	}

	public static void showMessage(String text, int duration) {
		showTextWithDuration(text, duration);
	}

	public static void showMessage(int resId) {
		showResId(resId);
	}

	public static void showTextToast(String text) {
		showText(text);
	}

	public static void showTextToast(String text, int duration) {
		showTextWithDuration(text, duration);
	}

	public static void showToastText(String text) {
		showText(text);
	}

	public static void showMessageToast(String text) {
		showText(text);
	}

	public static void showToastMessage(String text) {
		showText(text);
	}

	public static void showWithDuration(String text, int duration) {
		showTextWithDuration(text, duration);
	}

	public static void showToastRes(int resId) {
		showResId(resId);
	}

	public static void showResToast(int resId) {
		showResId(resId);
	}

	public static void showRes(int resId) {
		showResId(resId);
	}

	public static void showMessageRes(int resId) {
		showResId(resId);
	}

	public static void showTextRes(int resId) {
		showResId(resId);
	}

	public static void showShort(int resId) {
		showResId(resId);
	}

	public static void showResMessage(int resId) {
		showResId(resId);
	}

	public static void showShortToast(int resId) {
		showResId(resId);
	}

	public static void showResource(int resId) {
		showResId(resId);
	}

	public static void showResText(int resId) {
		showResId(resId);
	}

	public static void showToastById(int resId) {
		showResId(resId);
	}

	public static void showErrorToast(int resId) {
		showResId(resId);
	}

	public static void showToastRes(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showRes(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showMessageRes(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showTextRes(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showWithDuration(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showToastWithDuration(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showDurationToast(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showResourceWithDuration(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showToastForDuration(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showResTextWithDuration(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showResToastForDuration(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showNetworkError() {
		showNetError();
	}

	public static void showNetworkErrorToast() {
		showNetError();
	}

	public static void showNoNetwork() {
		showNetError();
	}

	public static void showNoNetworkToast() {
		showNetError();
	}

	public static void showNoNetworkTip() {
		showNetError();
	}

	public static void showNetworkUnavailable() {
		showNetError();
	}

	/** not connected or not logged in yet */
	public static void showNotReady() {
		// The not-ready states reuse the network-error text. Every no-argument wrapper here does
		// the same, except the two that show the not-logged-in string.
		showNetError();
	}

	public static void showNotReadyTip() {
		showNetError();
	}

	public static void showTip() {
		showNetError();
	}

	public static void showError() {
		showNetError();
	}

	public static void showDefaultError() {
		showNetError();
	}

	public static void showNotLoggedIn() {
		showResId(R.string.tourist_notlogin);
	}

	public static void showCheckFailedToast() {
		// Shows the same not-logged-in string as showNotLoggedIn.
		showResId(R.string.tourist_notlogin);
	}

	public static void showShortRes(int resId) {
		showResId(resId);
	}

	public static void showShortText(String text) {
		showText(text);
	}

	public static void showLongText(String text, int duration) {
		// The duration is whatever the caller passes; nothing here makes it long.
		showTextWithDuration(text, duration);
	}

	public static void showLongTextRes(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}

	public static void showStringRes(int resId, int duration) {
		showToastResWithDuration(resId, duration);
	}
}
