/*
 * Shows one text toast at a time through a process-wide singleton. showText stores the text and
 * posts message 100 to a ToastHandler on the main looper, which builds and shows the toast, and it
 * schedules run() to cancel that toast later. The static getters and setters give the handler
 * access to the text, toast, context and inflater.
 */
package app.ui.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.Toast;

import app.config.toast.SafeToastContext;
import com.syvitia.util2.AppUtil;

/**
 * 气泡-Toast
 */
public class PointToast implements Runnable {

    public volatile Handler handler = new ToastHandler(this, Looper.getMainLooper());

    public Context mContext;

    public LayoutInflater inflater;

    public Toast toast;

    public String text;

    public static volatile PointToast sInstance;

    public static void showToast(Context context, String text) {
        PointToast.getInstance(context).showText(text);
    }

    /**
     * Double-checked locking on the volatile field; the context passed on the first call is the
     * one kept, and later contexts are ignored.
     */
    public static PointToast getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PointToast.class) {
                if (sInstance == null) {
                    sInstance = new PointToast(context);
                }
            }
        }

        return sInstance;
    }


    public PointToast(Context context) {
        // The application context keeps the singleton from holding an activity; on API 25 it is
        // also wrapped in SafeToastContext.
        mContext = AppUtil.getAppContext(context);

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            mContext = new SafeToastContext(mContext);
        }
        inflater = LayoutInflater.from(mContext).cloneInContext(mContext);
    }

    public final void showText(String toastText) {
        text = toastText;

        // Only one show message is queued at a time: two calls before the handler runs show only
        // the second text, because text always holds the latest value.
        if (!handler.hasMessages(100)) {
            handler.sendEmptyMessage(100);
        }

        // Each call pushes the cancel back, so the toast is removed 5 seconds after the most
        // recent showText.
        handler.removeCallbacks(this);
        handler.postDelayed(this, 5000);
    }

    @Override
    public void run() {
        if (toast != null) {
            toast.cancel();
            toast = null;
        }
    }

    public static String getText(PointToast pointToast) {
        return pointToast.text;
    }

    public static Toast getToast(PointToast pointToast) {
        return pointToast.toast;
    }

    public static Context getContext(PointToast pointToast) {
        return pointToast.mContext;
    }

    public static LayoutInflater getInflater(PointToast pointToast) {
        return pointToast.inflater;
    }

    public static String setText(PointToast pointToast, String text) {
        pointToast.text = text;
        return text;
    }

    public static Toast setToast(PointToast pointToast, Toast toast) {
        pointToast.toast = toast;
        return toast;
    }

}
