/*
 * Builds a Toast: on API level 25 (N_MR1) only, the context is wrapped in SafeToastContext before
 * Toast.makeText, and the new toast is attached back to that wrapper.
 */
package app.config.toast;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

public class ToastCompat {

    public static Toast makeText(Context context, CharSequence text, int duration) {
        Toast ret;

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            final Context ctx = new SafeToastContext(context);
            ret = Toast.makeText(ctx, text, duration);
            // The cast cannot fail because ctx was created as a SafeToastContext two lines above;
            // attaching needs the toast, so it must follow makeText.
            final SafeToastContext safe = (SafeToastContext) ctx;
            safe.attachToast(ret);
        } else {
            ret = Toast.makeText(context, text, duration);
        }

        return ret;
    }

}
