/*
 * Handles the server's reply to a message report. Both outcomes first dismiss the waiting dialog.
 * Success then shows a confirmation toast and closes the screen. Failure shows a network-error
 * toast and leaves the screen open.
 */
package app.chat.pubuser.history;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicMsgReportActivity;
import com.syvitia.android.pelvobex.R;

import report.pubuser.PubUserReport;
import app.parse.util.ToastUtil;

/**
 * Report Result Listener
 *
 */
public class ReportResultCallback implements PubUserReport.ReportResultListener {

	public final PublicMsgReportActivity activity;
	
	public ReportResultCallback(PublicMsgReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess() {
		activity.showWaitingDialog(false);
		ToastUtil.showResShort(R.string.report_post_txt_submit);
		activity.finish();
	}

	@Override
	public void onFailure() {
		activity.showWaitingDialog(false);
		ToastUtil.showResShort(R.string.nearby_travel_error_network);
	}

}
