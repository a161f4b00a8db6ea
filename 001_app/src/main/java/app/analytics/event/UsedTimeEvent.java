/*
 * Reports one length value. buildPayload reads the clock on each call instead of keeping a time
 * field, and the upload result is ignored.
 */
package app.analytics.event;

import android.content.Context;

public class UsedTimeEvent extends BaseReportEvent {
    public final String type = "UsedTimeEvent";
    public long length;

    public UsedTimeEvent(long length) {
        this.length = length;
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        // Writes the same three keys every time, type, length and time, each closed by a
        // semicolon.
        return "type=" + type + ";" +
                "length=" + length + ";" +
                "time=" + System.currentTimeMillis() + ";";
    }

    @Override
    public void onUploadFailed(Context context, String error) {

    }

    @Override
    public void onUploadSuccess(Context context) {

    }
}
