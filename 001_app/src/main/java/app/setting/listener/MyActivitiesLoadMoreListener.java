package app.setting.listener;

import com.syvitia.android.fenbevo.ui.setting.MyActivitiesActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class MyActivitiesLoadMoreListener implements d_2 {
    private final MyActivitiesActivity activity;

    public MyActivitiesLoadMoreListener(MyActivitiesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 container) {
        // Offline only stops the load-more, with no toast. Online marks a non-refresh load, so the
        // results are passed with true.
        if (!activity.checkNetwork(false)) {
            MyActivitiesActivity.stopLoadMoreFor(activity);
        } else {
            MyActivitiesActivity.setIsRefresh(activity, false);
            MyActivitiesActivity.requestActivitiesFor(activity, false);
        }
    }
}
