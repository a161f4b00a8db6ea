/*
 * Shows at most one custom-layout toast at a time, from any thread, through a lazily created
 * singleton. show stores the newest text under the instance lock and posts message 100 to a
 * main-thread handler only if none is pending. It also reschedules the instance itself as a
 * runnable that cancels the toast 5000 ms later. The handler reads the stored text, replaces any
 * visible toast, and clears the text only if no newer text arrived meanwhile.
 */
package com.syvitia.app.framework.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.service.ToastContextWrapper;
import com.syvitia.util2.AppConfig;
import com.syvitia.util2.AppUtil;
import com.syvitia.util2.LogUtils;

public class PointToast implements Runnable{

	private Context mContext;
	private volatile Handler handler;

	private String message;
	private static volatile PointToast instance = null;
	private Toast toast;
	private LayoutInflater inflater;

	private PointToast(Context context) {
		this.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public final void handleMessage(Message msg) {
				final String text;
				synchronized (PointToast.this) {
					text = message;
				}
				// Blank text and the literal string "null" show nothing.
				if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(text.trim()) && !"null".equals(text)){
					if (toast != null)
						toast.cancel();
					if (mContext != null) {
						View toastRoot = inflater.inflate(R.layout.layout_toast_point, null);
						((TextView)toastRoot.findViewById(R.id.toast_text)).setText(text);
						if (AppConfig.debug)
							LogUtils.errorLink("PointToast: " + text);
						toast = Toast.makeText(mContext, text, Toast.LENGTH_LONG);
						toast.setView(toastRoot);
						toast.show();
					}
					synchronized (PointToast.this) {
						// The comparison is by identity, so text that show set while this toast
						// was being built is kept.
						if (message == text) {
							message = null;
						}
					}
				}
			}
		};
		mContext = AppUtil.getAppContext(context);
		// On API 25 (N_MR1) the context is wrapped in ToastContextWrapper before the inflater is
		// made from it.
		if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
			mContext = new ToastContextWrapper(mContext);
		}
		this.inflater = LayoutInflater.from(mContext).cloneInContext(mContext);
	}

	@Override
	public void run() {
		if (toast != null) {
			toast.cancel();
			toast = null;
		}
	}

	private static PointToast getInstance(Context context) {
		if (instance == null) {
			synchronized (PointToast.class) {
				if (instance == null) {
					instance = new PointToast(context);
				}
			}
		}
		return instance;
	}

	public static void show(Context context, String text) {
		PointToast pointToast = getInstance(context);
		synchronized (pointToast) {
			pointToast.message = text;
		}
		// Calls that come while message 100 is still queued only change the text, so a burst shows
		// its latest text once.
		if (!pointToast.handler.hasMessages(100)) {
			pointToast.handler.sendEmptyMessage(100);
		}
		pointToast.handler.removeCallbacks(pointToast);
		pointToast.handler.postDelayed(pointToast, 5000);
	}
}
