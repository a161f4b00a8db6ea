/*
 * Builds the presenter's activity list off the main thread, then shows counts on its view. The
 * background step replaces the list when a response is given or when no list is cached yet, so a
 * null response keeps any cached list. It returns the repository's count of that list. The result
 * step pairs the presenter's stored activity count with that returned count.
 */
package app.gameroom.profile.presenter;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;

import app.activity.ActivityRepository;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

public class GroupActivityListTask extends
		SimpleBackgroundTask<GetGroupActivityListResponse, Integer> {

	public final UnionProfilePresenter presenter;
	public final long roomId;

	public GroupActivityListTask(final UnionProfilePresenter presenter,
								 final GetGroupActivityListResponse response,
								 final long roomId) {
		super(response);
		this.presenter = presenter;
		this.roomId = roomId;
	}

	@Override
	public Integer doInBackground(final GetGroupActivityListResponse response) {
		ActivityRepository repository = CoreProvider.getInstance().getActivityRepository();
		if (UnionProfilePresenter.getActivities(presenter) == null || response != null) {
			UnionProfilePresenter.setActivities(presenter, repository.toActivityList(response, roomId));
		}
		return repository.countActivities(UnionProfilePresenter.getActivities(presenter));
	}

	@Override
	public void onResult(final Integer result) {
		if (UnionProfilePresenter.getView(presenter) != null) {
			UnionProfilePresenter.getView(presenter).showActivityCount(UnionProfilePresenter.getActivityCount(presenter), result);
		}
	}
}
