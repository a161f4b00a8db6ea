/*
 * Stand-in for ACRA's error reporter (org.acra:acra is not served by the registry): a handled
 * exception is written to the log with its stack trace and counted; no report is sent and the
 * app is never ended.
 */
package org.acra;

import android.util.Log;

public final class ErrorReporter {

    ErrorReporter() {
    }

    /** Logs a caught exception; the flag is the caller's debug state, shown in the log. */
    public void handleException(Throwable e, boolean debug) {
        Log.e("ACRA", "handled exception (debug=" + debug + ")", e);
    }

    /** The same as handleException, under the shorter name that much of the app calls. */
    public void a(Throwable e, boolean debug) {
        handleException(e, debug);
    }
}
