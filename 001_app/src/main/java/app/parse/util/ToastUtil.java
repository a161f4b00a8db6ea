/*
 * Static toast state and entry points. Callers store the text in message and post the duration to
 * a main-looper ToastHandler, which builds and shows the toast; ToastCancelTask then cancels it
 * five seconds later. setContext must run before any toast is built or any resource string is
 * read.
 */
package app.parse.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.resources.StringIds;

public class ToastUtil {
    public static Context sAppContext;
    public static Toast toast;
    public static String message;
    public static volatile boolean toastDisabled;
    /**
     * Bound to the main looper, so toasts are built on the UI thread whichever thread calls
     * showMessage.
     */
    public static volatile Handler handler = new ToastHandler(Looper.getMainLooper());
    public static Runnable hideRunnable = new ToastCancelTask();

    public static void showResMessage(int resId, int length) {
        String text = sAppContext.getString(resId);
        showMessage(text, length);
    }

    public static void showText(String text, int length) {
        showMessage(text, length);
    }

    public static void showMessage(String text, int length) {
        // Removing the pending cancel gives each new message its full five seconds; message is
        // written before the post so the handler reads the new text.
        handler.removeCallbacks(hideRunnable);
        message = text;
        handler.sendEmptyMessage(length);
        handler.postDelayed(hideRunnable, 5000L);
    }

    public static Toast setToast(Toast newToast) {
        toast = newToast;
        return newToast;
    }

    public static void showShort(String text) {
        showText(text, Toast.LENGTH_SHORT);
    }

    public static void cancelToast() {
        Toast currentToast = toast;
        if (currentToast != null) {
            currentToast.cancel();
            toast = null;
        }
    }

    public static void disableToasts() {
        toastDisabled = true;
        cancelToast();
    }

    public static void enableToasts() {
        toastDisabled = false;
    }

    public static void showNetworkError() {
        showResShort(StringIds.common_txt_neterror);
    }

    public static void showResShort(int resId) {
        showResMessage(resId, Toast.LENGTH_SHORT);
    }

    public static void setContext(Context context) {
        sAppContext = context;
    }
}
