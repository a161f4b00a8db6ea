package app.screenrecord.ui;

import android.content.Context;

/**
 * Helper methods for screen recording.
 */
public class ScreenRecordSupport {

    /**
     * Always false; the context is not read.
     */
    public static boolean isScreenRecordDisabled(Context context) {
        return false;
    }
}
