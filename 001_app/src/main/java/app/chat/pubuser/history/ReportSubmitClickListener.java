/*
 * Submits the chosen reason in one of two ways. Account reports open ReportPubuserActivity with
 * the reason and username as extras. Message reports show the waiting dialog and ask the presenter
 * to report the username, message id and reason.
 */
package app.chat.pubuser.history;

import android.content.Intent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicMsgReportActivity;
import com.syvitia.android.fenbevo.ui.profile.ReportPubuserActivity;

/**
 * Submit Reason Clicked
 *
 */
public class ReportSubmitClickListener implements View.OnClickListener {

	public final PublicMsgReportActivity activity;
	
	public ReportSubmitClickListener(PublicMsgReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (PublicMsgReportActivity.isAccountReport(activity)) {
            Intent it = new Intent(activity, ReportPubuserActivity.class);
            // These extra keys must match the keys that ReportPubuserActivity reads.
            it.putExtra("extrs_report_type", PublicMsgReportActivity.getSelectedReason(activity));
            it.putExtra("extrs_report_username", PublicMsgReportActivity.getUsername(activity));
            activity.startActivityForResult(it, 0);
		}else{
			// The dialog is raised before the request so it covers the wait; ReportResultCallback
			// hides it on either outcome.
			activity.showWaitingDialog(true);
			activity.getPresenter().reportMessage(
					PublicMsgReportActivity.getUsername(activity), 
					PublicMsgReportActivity.getMsgId(activity),
	                PublicMsgReportActivity.getSelectedReason(activity));
		}
	}

}
