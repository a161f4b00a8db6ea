/*
 * Fetches the latest state of one moment by id through the presenter's loadLatestMoment. onResult
 * then refreshes that moment in the activity's timeline fragment, unless the activity is finishing
 * or the result is null.
 */
package app.activities.ui;

import com.syvitia.android.fenbevo.ui.sns.ActivitiesPageActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

public class ActivityMomentRefresher extends SimpleBackgroundTask<String, Moment> {
    
    public final ActivitiesPageActivity activity;
    
    public ActivityMomentRefresher(ActivitiesPageActivity activity, String momentId) {
        super(momentId);
        this.activity = activity;
    }

    @Override
    public Moment doInBackground(String momentId) {
        return activity.getPresenter().loadLatestMoment(momentId);
    }

    @Override
    public void onResult(Moment data) {
        if(activity.isFinishing()){
            return;
        }
        // A null result leaves the moment already shown unchanged.
        if (data != null) {
            ActivitiesPageActivity.getTimelineFragment(activity).refreshMoment(data);
        }
    }
}
