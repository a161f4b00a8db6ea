/*
 * Background loader for the timeline. It fetches a moment by id through the moment fragment's
 * presenter. If a moment is found while the activity is still open, it passes the moment back to
 * that fragment as an update.
 */
package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

public class TimeLineNewLoader extends SimpleBackgroundTask<String, Moment> {

    final TimeLineActivity activity;

    public TimeLineNewLoader(TimeLineActivity activity, String param) {
        super(param);
        this.activity = activity;
    }

    @Override
    public void onResult(Moment momentTagBean) {
        // A null moment or a finishing activity ends with no update.
        if (!activity.isFinishing() && momentTagBean != null) {
            TimeLineActivity.getMomentFragment(this.activity).onMomentUpdated(momentTagBean);
        }
    }

    @Override
    public Moment doInBackground(String params) {
        return TimeLineActivity.getMomentFragment(this.activity).getMomentPresenter().getMomentById(params);
    }
}
