/*
 * Declares the activity center presenter's operations and the callback through which loaded
 * activities and topics return to the screen.
 */
package group.activity.contract;

import com.syvitia.android.im.core.response.GetTopicListResp;
import com.syvitia.im.core.dao.model.ActivityCenterInfo;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

public interface ActivityCenterView extends ActivityDelegate {

	interface ActivityCenterCallback {

		void onActivitiesLoaded(List<ActivityCenterInfo> activities);

		void onTopicsLoaded(int status, GetTopicListResp response);
	}

	void loadActivityCenter();

	void loadTopics(long roomId);

    void updateActivityState(ActivityCenterInfo activity);

	/**
	 * The presenter fills the given info's jump fields from the XML and returns that same object.
	 */
	ActivityCenterInfo parseActivityJump(String xml, ActivityCenterInfo activity);
}
