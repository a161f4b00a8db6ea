/*
 * Builds a one-line channel report holding the caller-set from value and the current time. On a
 * successful upload it records, per signed-in user, that the channel has been reported. Upload is
 * never held back and failures are ignored.
 */
package app.analytics.event;

import android.content.Context;

import app.game.storage.MingleConfig;
import app.resources.strings.CoreProvider;
import com.syvitia.im.core.dao.model.AccountInfo;

public class ChannelAccountEvent extends BaseReportEvent {
    public final String type = "channel";
    public String from;

    @Override
    public String buildPayload(Context context) {
        return "type=" + type + ";from=" + from + ";time=" + System.currentTimeMillis() + ";";
    }

    @Override
    public void onUploadFailed(Context context, String failReason) {

    }

    @Override
    public void onUploadSuccess(Context context) {
        AccountInfo accountInfo = CoreProvider.getInstance().getAccountInfo();
        if (accountInfo != null) {
            // The flag key ends with the user name, so each account keeps its own reported state;
            // with no account info nothing is stored.
            String key = "is_report_channel" + accountInfo.getUserName();
            MingleConfig.getInstance().putBoolean2(key, true);
            MingleConfig.getInstance().applyChanges();
        }
    }

    @Override
    public boolean shouldUpload(Context context) {
        return true;
    }
}
