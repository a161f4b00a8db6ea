/*
 * Handles the activity info response for the detail presenter. Success needs status 0 and a
 * non-null response with a non-null ptMemberList. On success the view gets the response, then an
 * ActivitiesEvent with action 2000 and this callback's activity id is posted on the default
 * EventBus. Everything else goes to onInfoError with the status.
 */
package app.group.activity.presenter;

import com.syvitia.android.im.core.response.GetActivityInfoResponse;
import com.syvitia.im.core.eventbus.model.ActivitiesEvent;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import org.greenrobot.eventbus.EventBus;

public class ActivityInfoResponseCallback extends CacheHolder<GetActivityInfoResponse> {

	public final ActivityDetailPresenter presenter;
	public final String activityId;

	public ActivityInfoResponseCallback(ActivityDetailPresenter presenter, RefTracker tracker, String activityId) {
		super(tracker);
		this.presenter = presenter;
		this.activityId = activityId;
	}

	@Override
	public void onEvent2(int status, GetActivityInfoResponse response) {
		if (status == 0 && response != null && response.ptMemberList != null) {
			// The event is posted only inside this check, so without a view no event is sent
			// either.
			if (presenter.getView() != null) {
				presenter.getView().onActivityInfoLoaded(response);
				ActivitiesEvent event = new ActivitiesEvent();
				event.action = 2000;
				event.activitiesID = activityId;
				EventBus.getDefault().post(event);
			}
		} else {
			if (presenter.getView() != null) {
				presenter.getView().onInfoError(status);
			}
		}
	}
}
