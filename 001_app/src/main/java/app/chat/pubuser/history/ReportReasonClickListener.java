/*
 * Records the tapped report reason. The row id, cast to int, becomes the selected reason, the
 * adapter redraws so the choice shows, and the post button is enabled.
 */
package app.chat.pubuser.history;

import android.view.View;
import android.widget.AdapterView;

import com.syvitia.android.fenbevo.ui.chat.publicuser.PublicMsgReportActivity;

/**
 * Reason Clicked
 *
 */
public class ReportReasonClickListener implements AdapterView.OnItemClickListener {

	public final PublicMsgReportActivity activity;
	
	public ReportReasonClickListener(PublicMsgReportActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row id is stored, not the list position, so the adapter's ids must be the reason
		// codes.
		PublicMsgReportActivity.setSelectedReason(activity, (int)id);
		PublicMsgReportActivity.getReportAdapter(activity).notifyDataSetChanged();
		PublicMsgReportActivity.getPostButton(activity).setEnabled(true);
	}

}
