/*
 * Stand-in for the ACRA crash reporter (org.acra:acra), which the registry does not serve in the
 * versions tried. It keeps the members the app calls: init and getErrorReporter. Nothing is sent
 * anywhere; reports go to the log through ErrorReporter.
 */
package org.acra;

import android.content.Context;

public final class ACRA {

    private static final ErrorReporter REPORTER = new ErrorReporter();
    private static volatile Context context;

    private ACRA() {
    }

    public static void init(Context app) {
        context = app;
    }

    public static ErrorReporter getErrorReporter() {
        return REPORTER;
    }
}
