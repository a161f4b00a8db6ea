package app.sns.home;

import com.syvitia.android.fenbevo.ui.sns.home.TimeLineActivity;
import com.syvitia.im.core.dao.model.Moment;

import app.task.async.SimpleBackgroundTask;

public class TimeLineHotLoader extends SimpleBackgroundTask<String, Moment> {

    final TimeLineActivity activity;

    public TimeLineHotLoader(TimeLineActivity activity, String tag) {
        super(tag);
        this.activity = activity;
    }

    @Override
    public void onResult(Moment momentTagBean) {
        if (activity.isFinishing()) {
            return;
        }
        // The moment just posted goes on top of the list; a client id that is not stored (null)
        // adds nothing.
        if (momentTagBean != null) {
            TimeLineActivity.getMomentFragment(this.activity).addRepostedMoment(momentTagBean, true);
        }
    }

    @Override
    public Moment doInBackground(String params) {
        return TimeLineActivity.getMomentFragment(this.activity).getMomentPresenter().getLocalMoment(params);
    }
}
