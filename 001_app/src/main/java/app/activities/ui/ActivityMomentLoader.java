/*
 * Loads one moment by id through the activity's presenter in doInBackground. onResult then hands
 * it, with no null check, to the timeline fragment's updateMoment with true, unless the activity
 * is finishing.
 */
package app.activities.ui;

import com.syvitia.android.fenbevo.ui.sns.ActivitiesPageActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

public class ActivityMomentLoader extends SimpleBackgroundTask<String, Moment> {
    public final ActivitiesPageActivity activity;

    public ActivityMomentLoader(ActivitiesPageActivity activity, String momentId) {
        super(momentId);
        this.activity = activity;
    }

    @Override
    public Moment doInBackground(String momentId) {
        return activity.getPresenter().loadMoment(momentId);
    }

    @Override
    public void onResult(Moment data) {
        // A finishing activity gets no update, so a screen that is closing is never touched.
        if(activity.isFinishing()){
            return;
        }
        ActivitiesPageActivity.getTimelineFragment(activity).updateMoment(data, true);
    }
}
