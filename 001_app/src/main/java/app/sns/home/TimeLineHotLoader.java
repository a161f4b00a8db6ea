package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

class TimeLineHotLoader extends SimpleBackgroundTask<String, Moment> {

    final TimeLineActivity activity;

    TimeLineHotLoader(TimeLineActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(Moment momentTagBean) {
        if (activity.isFinishing()) {
            return;
        }
        // Every result here is passed as a match, null included, unless the activity is finishing.
        TimeLineActivity.getMomentFragment(this.activity).onMomentLoaded(momentTagBean, true);
    }

    @Override
    public Moment doInBackground(String params) {
        return TimeLineActivity.getMomentFragment(this.activity).queryMoment(params);
    }
}
