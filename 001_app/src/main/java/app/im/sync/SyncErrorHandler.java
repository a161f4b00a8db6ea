/*
 * Handles an exception from sync-reply processing. SyncFactory.reportSyncError runs it on the UI
 * thread, which the Toast here needs. A SyncException logs out through JavaCallC and uses up one
 * auth retry; any other exception is only reported to ACRA.
 */
package app.im.sync;

import android.text.TextUtils;
import android.widget.Toast;

import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.module.system.syncData.SyncException;

import java.util.concurrent.Callable;

import org.acra.ACRA;

import app.resources.strings.CoreHolder;
import app.util.AppDebugFlags;
import com.syvitia.util2.LogUtils;

public final class SyncErrorHandler implements Callable<Void> {
    public final Exception error;

    public SyncErrorHandler(Exception exception) {
        this.error = exception;
    }

    @Override
    public Void call() throws RuntimeException {
        Exception exception = this.error;
        if (exception instanceof SyncException) {
            JavaCallC.logout(true);
            // decrementAuthRetries returns the value before decrementing, so with the start value
            // 3 the message appears from the fourth SyncException on.
            if (SyncFactory.decrementAuthRetries() <= 0) {
                // errorCode is used as a string resource id; nothing is logged or shown when the
                // resolved text is empty.
                String errorText = CoreHolder.getOrCreate().getContext().getString(SyncFactory.getErrorCode());
                if (!TextUtils.isEmpty(errorText)) {
                    LogUtils.errorLink("SyncFactory Auth Error" + errorText);
                    Toast.makeText(CoreHolder.getOrCreate().getContext(), errorText, Toast.LENGTH_LONG).show();
                }
            }
        } else {
            ACRA.getErrorReporter().handleException(exception, AppDebugFlags.debug);
        }
        return null;
    }
}
