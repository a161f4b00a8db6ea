package app.analytics2.report;

import android.content.Context;
import android.text.TextUtils;

import app.analytics2.IGGAgent;
import app.sdk.analytics.common.IggUtils;

import com.syvitia.agent.util.PrefsHelper;
import com.syvitia.report.stats.ReportCounter;

/**
 * Keeps the count of failed uploads and, before the click events go out, adds the upload summary
 * (attempts under the product id, failures under the service id) to them.
 */
public final class StutterReporter {
    private static final StutterReporter instance = new StutterReporter();

    private StutterReporter() {
    }

    public static StutterReporter getInstance() {
        return instance;
    }

    public void onUploadFailed(Context context) {
        ReportCounter.incrementFailure(context);
    }

    /**
     * Writes the summary into the click event file that ClickEventUploader sends next, and starts
     * the counters again.
     */
    public void uploadReports(Context context) {
        IGGAgent agent = IGGAgent.getInstance();
        String summary = ReportCounter.buildReportSummary(context, agent.getProductId(), agent.getServiceId());
        if (!TextUtils.isEmpty(summary)) {
            IggUtils.writeFile(context, summary, "EVENT_PATH.txt");
        }
        PrefsHelper.putInt(context, "report_number", 0);
        PrefsHelper.putInt(context, "report_fail_number", 0);
    }
}
