package app.activity.union.listener;

import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class ActivityLoadListener implements d_2 {

    public final ActiviesCenterActivity activity;

    public ActivityLoadListener(ActiviesCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 container) {
        if (activity.checkNetworkAvailable(true)) {
            activity.getPresenter().loadTopics(ActiviesCenterActivity.getNextSkip(activity));
        } else {
            ActiviesCenterActivity.setLoading(activity, false);
        }
    }

}
