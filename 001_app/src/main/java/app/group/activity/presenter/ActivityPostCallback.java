/*
 * Handles the result of creating an activity. On status 0, and only when posting was requested, it
 * posts a moment for the presenter's room with the returned string and a fixed content text. The
 * view, if set, then gets the status and result whether the request succeeded or not.
 */
package app.group.activity.presenter;

import com.syvitia.android.pelvobex.R;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class ActivityPostCallback extends CacheHolder<String> {

	public final ActivityTemplatePresenter presenter;
	/**
	 * Holds the constructor's postMoment argument; createActivity does not send that flag to the
	 * module itself.
	 */
	public final boolean postToGroup;

	public ActivityPostCallback(ActivityTemplatePresenter presenter, RefTracker tracker, boolean postMoment) {
		super(tracker);
		this.presenter = presenter;
		this.postToGroup = postMoment;
	}

	@Override
	public void onEvent2(int status, String result) {
		if (status==0 && postToGroup) {
			CoreProvider.getInstance().getSnsModule().postActivityMoment(String.valueOf(ActivityTemplatePresenter.getPresenterRoomId(presenter)),result
					,ActivityTemplatePresenter.getStringOf(presenter, R.string.group_activity_postscontent));
		}
		if (ActivityTemplatePresenter.getViewOf(presenter) != null) {
			ActivityTemplatePresenter.getViewOf(presenter).onPostResult(status, result);
		}
	}
}
