/*
 * Handles the result of updating an activity from a template. When the template is marked to send
 * a moment and status is 0, it posts a moment for the presenter's room and activity id. The view
 * then gets the status, plus the presenter's activity id if a response arrived or null if not.
 */
package app.group.activity.presenter;

import com.syvitia.android.im.core.response.UpdateGroupActivityResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ActivitiesTemplate;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

public class ActivityUpdateCallback extends CacheHolder<UpdateGroupActivityResponse> {

	public final ActivityTemplatePresenter presenter;
	public final ActivitiesTemplate template;

	public ActivityUpdateCallback(ActivityTemplatePresenter presenter, RefTracker tracker, ActivitiesTemplate template) {
		super(tracker);
		this.presenter = presenter;
		this.template = template;
	}

	@Override
	public void onEvent2(int status, UpdateGroupActivityResponse response) {
		// The flag comes from the template captured at publish time, not from the presenter's
		// sendMoment.
		if (template.getIsSendMoment()) {
			if (status == 0) {
				CoreProvider.getInstance().getSnsModule().postActivityMoment(String.valueOf(ActivityTemplatePresenter.getPresenterRoomId(presenter)),
						ActivityTemplatePresenter.getActivityId(presenter),
						ActivityTemplatePresenter.getStringOf(presenter, R.string.group_activity_postscontent));
			}
		}

		if (ActivityTemplatePresenter.getViewOf(presenter) != null) {
			if (response != null) {
				// The id is read from the presenter when the result arrives, not captured when the
				// request was made.
				ActivityTemplatePresenter.getViewOf(presenter).onPostResult(status, ActivityTemplatePresenter.getActivityId(presenter));
			} else {
				ActivityTemplatePresenter.getViewOf(presenter).onPostResult(status, null);
			}
		}
	}
}
