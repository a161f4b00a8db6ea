/*
 * Reports a live action string and limits "start" and "end" to one successful upload per stored
 * date. report(action) queues a new event. shouldUpload compares TimeUtils.getDate() with the date
 * stored under "live_start" or "live_end", and onUploadSuccess writes today's date there only when
 * an account is loaded. "back" is always allowed, and its success stores the current time under
 * "live_back". Any other action is never allowed.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;

import com.syvitia.im.core.dao.model.AccountInfo;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

public class LiveEvent extends BaseReportEvent {
    public final String type = "live";
    public String action;

    @Override
    public String buildPayload(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("type=").append(type).append(";");
        sb.append("action=").append(action).append(";");
        sb.append("time=").append(System.currentTimeMillis()).append(";");
        return sb.toString();
    }

    @Override
    public boolean shouldUpload(Context context) {
        PrefsConfig config = MingleConfig.getInstance();
        AccountInfo mAccountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        if ("start".equals(action)) {
            String start = config.getString("live_start", "");
            String date = TimeUtils.getDate();
            // This branch allows the upload when the stored date differs from today or no
            // AccountInfo is loaded. For example, if "live_start" equals today and an account is
            // loaded, the method returns false. With no account it returns true, and because
            // onUploadSuccess then skips the write, "start" stays allowed on each call until an
            // account exists.
            if (!start.equals(date) || mAccountInfo == null) {
                return true;
            }
        } else if ("end".equals(action)) {
            String end = config.getString("live_end", "");
            String date = TimeUtils.getDate();
            if (!end.equals(date) || mAccountInfo == null) {
                return true;
            }
        } else if ("back".equals(action)) {
            return true;
        }
        return false;
    }

    @Override
    public void onUploadSuccess(Context context) {
        LogUtils.debugLink("TagLive sucess action " + action);
        AccountInfo mAccountInfo = CoreProvider.getInstance().getAccountModule().getAccountInfo();
        if ("start".equals(action)) {
            String date = TimeUtils.getDate();
            if (mAccountInfo != null) {
                MingleConfig.getInstance().putString2("live_start", date);
                MingleConfig.getInstance().commitChanges();
            }
        } else if ("end".equals(action)) {
            String date = TimeUtils.getDate();
            if (mAccountInfo != null) {
                MingleConfig.getInstance().putString2("live_end", date);
                MingleConfig.getInstance().commitChanges();
            }
        } else if ("back".equals(action)) {
            if (mAccountInfo != null) {
                // "live_back" holds the millis of the last successful "back" upload; this class
                // never reads it.
                MingleConfig.getInstance().putLong2("live_back", System.currentTimeMillis());
                MingleConfig.getInstance().commitChanges();
            }
        }
    }

    @Override
    public void onUploadFailed(Context context, String errorCode) {
        LogUtils.errorLink("TagLive action " + action + " fail " + errorCode);
    }

    public LiveEvent() {}

    public static void report(String action) {
        LogUtils.debugLink("TagLive = " + action);
        LiveEvent liveEvent = new LiveEvent();
        liveEvent.action = action;
        IGGAgent.getInstance().onEvent(liveEvent);
    }
}
