/*
 * Serves the activity center screen. It requests the activity center list and a room's topic list
 * from core modules, marks an activity as read, and reads jump data out of XML content. Load
 * results come back through ActivityCenterInfoCallback and TopicListCallback, both tied to
 * getRouter(), which forward them to the callback given at construction.
 */
package app.group.activity.presenter;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ActivityCenterInfo;

import app.chat.msgxml.XmlUtil;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import group.activity.contract.ActivityCenterView;

public class ActivityCenterPresenter extends ActivityDelegateImpl implements ActivityCenterView {

	public ActivityCenterCallback view;

	public ActivityCenterPresenter(ActivityCenterCallback callback) {
		view = callback;
	}

	public static ActivityCenterCallback getView(ActivityCenterPresenter presenter) {
		return presenter.view;
	}

	@Override
	public void loadActivityCenter() {
		CoreProvider.getInstance().getActivitiesModule().loadActivityCenter(2,0,new ActivityCenterInfoCallback(this,getRouter()));
	}

	@Override
	public void loadTopics(long roomId) {
		CoreProvider.getInstance().getCommunityCore().getTopicList(0L, roomId, 0L,new TopicListCallback(this,getRouter()));
	}

	@Override
	public void updateActivityState(ActivityCenterInfo activity) {
		// Writes read status 1 for the activity's id; nothing is reported back.
		CoreProvider.getInstance().getActivitiesModule().updateReadStatus(activity.getIActivityId(), 1);
	}

	@Override
	public ActivityCenterInfo parseActivityJump(String content, ActivityCenterInfo activityCenterInfo) {
		// Null or empty content returns the given object untouched. Otherwise
		// ActivityJumpTagHandler fills its jump fields in place, and the same object is returned.
		if (TextUtils.isEmpty(content)) {
			return activityCenterInfo;
		}

		XmlUtil.parseXml(content,new ActivityJumpTagHandler(this,activityCenterInfo));

		return activityCenterInfo;
	}

}
