/*
 * Reports named steps through IGGAgent and keeps some of them from being sent twice. shouldUpload
 * reads a boolean from MingleConfig for login and for guide through guide4, and onUploadSuccess
 * sets that boolean for the four guide steps, so a later report of the same guide step is not
 * uploaded. Any other action always uploads, and buildPayload returns null when action is empty.
 */
package app.analytics.event;

import app.analytics2.IGGAgent;
import android.content.Context;
import android.text.TextUtils;

import app.game.storage.MingleConfig;
import com.syvitia.util2.LogUtils;

public class SignStepEvent extends BaseReportEvent {
    public final String type = "signStep";
    public String action;
    public String info;
    public String time;

    /**
     * Both factory methods log the step before handing the event to IGGAgent. Neither checks
     * action; an empty action leads buildPayload to return null.
     */
    public static void reportWithInfo(String action, String info) {
        LogUtils.errorLink("TagSignStep = " + action);
        SignStepEvent event = new SignStepEvent();
        event.action = action;
        event.info = info;
        IGGAgent.getInstance().onEvent(event);
    }

    public static void report(String action) {
        LogUtils.errorLink("TagSignStep = " + action);
        SignStepEvent event = new SignStepEvent();
        event.action = action;
        IGGAgent.getInstance().onEvent(event);
    }

    // Steps whose flag is already set in the preferences are not uploaded again.
    @Override
    public boolean shouldUpload(Context context) {
        // Action login reads signstep_login, guide reads signstep_guide, and so on up to guide4; a
        // flag that is not stored counts as false. After a guide2 upload succeeds, signstep_guide2
        // is true and the next report("guide2") gets false here.
        if ("login".equals(action)) {
            return !MingleConfig.getInstance().getBoolean("signstep_login", false);
        } else if ("guide".equals(action)) {
            return !MingleConfig.getInstance().getBoolean("signstep_guide", false);
        } else if ("guide2".equals(action)) {
            return !MingleConfig.getInstance().getBoolean("signstep_guide2", false);
        } else if ("guide3".equals(action)) {
            return !MingleConfig.getInstance().getBoolean("signstep_guide3", false);
        } else if ("guide4".equals(action)) {
            return !MingleConfig.getInstance().getBoolean("signstep_guide4", false);
        }
        return true;
    }

    @Override
    public String buildPayload(Context context) {
        // A null or empty action gives a null payload.
        if (!TextUtils.isEmpty(action)) {
            time = String.valueOf(System.currentTimeMillis());
            StringBuilder sb = new StringBuilder();
            sb.append("type=").append(type).append(";");
            sb.append("action=").append(action).append(";");
            // Leaves out info when it is null or the four-letter text null, so report() without
            // info sends no info key.
            if (info != null && !"null".equals(info)) {
                sb.append("info=").append(info).append(";");
            }
            sb.append("time=").append(time).append(";");
            return sb.toString();
        }
        return null;
    }

    @Override
    public void onUploadFailed(Context context, String error) {
        // No flag is written on failure, so the same step can upload on its next report.
        LogUtils.error("SignStep", "fail : " + error);
    }

    @Override
    public void onUploadSuccess(Context context) {
        // Only the four guide actions write a flag, each followed by applyChanges; signstep_login
        // is read in shouldUpload but not written here.
        if ("guide".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide", true);
            MingleConfig.getInstance().applyChanges();
        } else if ("guide2".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide2", true);
            MingleConfig.getInstance().applyChanges();
        } else if ("guide3".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide3", true);
            MingleConfig.getInstance().applyChanges();
        } else if ("guide4".equals(action)) {
            MingleConfig.getInstance().putBoolean2("signstep_guide4", true);
            MingleConfig.getInstance().applyChanges();
        }
        LogUtils.debug("SignStep", "TagSignStep success ...");
    }
}
