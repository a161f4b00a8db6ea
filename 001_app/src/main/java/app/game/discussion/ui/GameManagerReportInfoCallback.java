/*
 * Shows a report count on the manager screen's report item. Only a zero result with a non-null
 * response updates the view: a positive count becomes the tip text, and zero or less clears it.
 * Any other result leaves the previous tip untouched.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.GameManagerFunctionActivity;
import com.syvitia.android.im.core.response.GetCommunityReportInfoResponse;

import app.community.game.moment.ReportInfoView;

public class GameManagerReportInfoCallback implements ReportInfoView.ReportInfoListener {

	public final GameManagerFunctionActivity activity;

	public GameManagerReportInfoCallback(GameManagerFunctionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReportInfo(int result, GetCommunityReportInfoResponse response) {
		if (result == 0 && response != null) {
			if (response.iReportSnsCount > 0) {
				GameManagerFunctionActivity.getReportItemView(activity).setDataTips(String.valueOf(response.iReportSnsCount));
			} else {
				GameManagerFunctionActivity.getReportItemView(activity).setDataTips("");
			}
		}
	}

}
