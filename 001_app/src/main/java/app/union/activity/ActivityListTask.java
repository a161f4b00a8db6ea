/*
 * Background job that builds one union's activity list from a list response and counts its
 * entries. On completion it reports the presenter's stored total, together with that count, to the
 * view. The list lives on the presenter and is read and written through its static accessors, so a
 * null response reuses a list built earlier.
 */
package app.union.activity;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;

import app.resources.strings.CoreProvider;
import app.activity.ActivityRepository;
import app.task.async.SimpleBackgroundTask;

public class ActivityListTask extends SimpleBackgroundTask<GetGroupActivityListResponse, Integer> {
    public final UnionActivityPresenter presenter;
    public final long unionId;

    public ActivityListTask(UnionActivityPresenter presenter, GetGroupActivityListResponse response, long unionId) {
        super(response);
        this.presenter = presenter;
        this.unionId = unionId;
    }

    @Override
    public Integer doInBackground(GetGroupActivityListResponse response) {
        ActivityRepository repository = CoreProvider.getInstance().getActivityRepository();
        // Rebuild the list when none is cached yet or a new response came in
        if (UnionActivityPresenter.getActivities(this.presenter) == null || response != null) {
            UnionActivityPresenter.setActivities(this.presenter, repository.buildActivities(response, this.unionId));
        }
        // Counts whatever list the presenter holds now, whether built in this call or before.
        return repository.countActivities(UnionActivityPresenter.getActivities(this.presenter));
    }

    @Override
    public void onResult(Integer count) {
        if (UnionActivityPresenter.getView(this.presenter) != null) {
            // The total comes from the presenter, not from the response, and is paired with the
            // freshly counted entries.
            UnionActivityPresenter.getView(this.presenter).onCountChanged(UnionActivityPresenter.getTotalCount(this.presenter), count.intValue());
        }
    }
}
