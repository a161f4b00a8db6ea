/*
 * Receives the outcome of a public user report, and both paths hide loading. Success also hides
 * the title bar's right-hand text and shows the success layout. Failure shows a service error
 * toast.
 */
package app.profile.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ReportPubuserActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;
import report.pubuser.PubUserReport;

public class ReportPubuserCallback implements PubUserReport.ReportResultListener {
    private final ReportPubuserActivity activity;

    public ReportPubuserCallback(ReportPubuserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.showLoading(false);
        activity.getTitleBar().setTitleRightTextVisibility(View.GONE);
        ReportPubuserActivity.getSuccessLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
        activity.showLoading(false);
        ToastUtil.showResShort(R.string.common_txt_serviceerror);
    }
}
