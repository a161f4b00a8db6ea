/*
 * Builds the same channel payload as the account variant. Success sets one device-wide flag under
 * a fixed key instead of a per-user one. Uploads always go ahead and failures are ignored.
 */
package app.analytics.event;

import android.content.Context;

import app.game.storage.MingleConfig;

public class ChannelReportEvent extends BaseReportEvent {
    public final String type = "channel";
    public String from;

    @Override
    public String buildPayload(Context context) {
        // A from value that was never set is written as the text null.
        return "type=" + type + ";from=" + from + ";time=" + System.currentTimeMillis() + ";";
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {

    }

    @Override
    public void onUploadSuccess(Context context) {
        MingleConfig.getInstance().putBoolean2("is_report_channel", true);
        MingleConfig.getInstance().applyChanges();
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
