/*
 * Forwards the status and response of a topic list request to the activity center view as they
 * are, failures included, and drops them when no view is set.
 */
package app.group.activity.presenter;

import com.syvitia.android.im.core.response.GetTopicListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class TopicListCallback extends CacheHolder<GetTopicListResp> {

	public final ActivityCenterPresenter presenter;

	public TopicListCallback(ActivityCenterPresenter presenter, RefTracker tracker) {
		super(tracker);
		this.presenter = presenter;
	}

	@Override
	public void onEvent2(int status, GetTopicListResp response) {
		if (ActivityCenterPresenter.getView(presenter) != null) {
			ActivityCenterPresenter.getView(presenter).onTopicsLoaded(status, response);
		}
	}

}
