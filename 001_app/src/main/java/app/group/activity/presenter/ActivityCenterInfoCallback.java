/*
 * Receives the activity center load result and passes the response's activityCenterInfos list to
 * the presenter's view.
 */
package app.group.activity.presenter;

import com.syvitia.im.core.module.activities.model.ActivityCenterInfoBean;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ActivityCenterInfoCallback extends CacheHolder<ActivityCenterInfoBean> {

	public final ActivityCenterPresenter presenter;

	public ActivityCenterInfoCallback(ActivityCenterPresenter presenter, RefTracker tracker) {
		super(tracker);
		this.presenter = presenter;
	}

	@Override
	public void onEvent2(int status, ActivityCenterInfoBean response) {
		// With no view set, the result is dropped; the status is not passed on.
		if (ActivityCenterPresenter.getView(presenter) != null) {
			ActivityCenterPresenter.getView(presenter).onActivitiesLoaded(response.activityCenterInfos);
		}
	}
}
