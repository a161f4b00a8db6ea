/*
 * Posted by CustomToast as its auto-hide timer: running it hides the toast and, on API level 25
 * only, calls ToastUtil.enableToasts, matching the disableToasts call in invokeShowMethod.
 */
package app.ui.util;

import android.os.Build;

import app.parse.util.ToastUtil;
import com.syvitia.util2.LogUtils;

public class HideToastRunnable implements Runnable {
    public final CustomToast customToast;

    public HideToastRunnable(final CustomToast customToast) {
        this.customToast = customToast;
    }

    public void run() {
        LogUtils.errorLink("CustomToast: hide runnable");
        this.customToast.hide();
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            ToastUtil.enableToasts();
        }
    }
}
