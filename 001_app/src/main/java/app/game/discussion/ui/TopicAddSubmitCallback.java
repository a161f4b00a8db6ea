/*
 * Handles the result of saving a topic. It always hides loading and closes the screen on success.
 * Otherwise it shows a toast: -455 gets its own string, and other codes go to the shared error
 * toast.
 */
package app.game.discussion.ui;

import com.syvitia.android.fenbevo.ui.game.TopicAddActivity;
import com.syvitia.android.fenbevo.ui.sns.home.SnsTagListActivity;
import com.syvitia.android.im.core.response.SetTopicResp;
import com.syvitia.android.pelvobex.R;

import app.error.ErrorMessages;
import app.parse.util.ToastUtil;
import app.community.game.moment.TopicSetView;

public class TopicAddSubmitCallback implements TopicSetView.TopicSetListener {

	public final TopicAddActivity activity;

	public TopicAddSubmitCallback(TopicAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTopicSet(int result, SetTopicResp response) {
		// Loading is hidden before the branches, so no outcome leaves it showing.
		activity.showLoading(false);
		if (result == 0) {
			// Only a new topic (topic id "0") opens its tag list. Every success closes this
			// screen.
			if ("0".equals(activity.topicId)) {
				TopicAddActivity.trackEvent("02030114");
				SnsTagListActivity.startForTab(activity, response.llTopicId, 0);
			}
			activity.finish();
		} else if (result == -455) {
			ToastUtil.showResShort(R.string.topic_err_repeti);
		} else {
			ErrorMessages.showErrorToast(result);
		}
	}

}
