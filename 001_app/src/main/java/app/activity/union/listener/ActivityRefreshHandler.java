/*
 * Drives pull-to-refresh on the activity center. A pull is refused while the banner pager is being
 * dragged, so a banner swipe is not taken as a refresh. Otherwise the default check decides.
 * Starting a refresh reloads the center data and restarts the topic list.
 */
package app.activity.union.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.activities.ActiviesCenterActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class ActivityRefreshHandler extends PtrDefaultHandler {

    public final ActiviesCenterActivity activity;

    public ActivityRefreshHandler(ActiviesCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        if (ActiviesCenterActivity.getCycleViewPager(activity).isBannerDragging()) {
            return false;
        }
        return super.checkCanDoRefresh(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        if (activity.checkNetworkAvailable(true)) {
            activity.getPresenter().loadActivityCenter();
            activity.setLoading(false);
            // Skip is reset to 0 and the adapter cleared before loadTopics, so the first page
            // replaces the old rows instead of being appended to them.
            ActiviesCenterActivity.setNextSkip(activity, 0L);
            ActiviesCenterActivity.getAdapter(activity).clear();
            activity.getPresenter().loadTopics(ActiviesCenterActivity.getNextSkip(activity));
        } else {
            // With no network, only the loading state is reset and the existing rows stay.
            ActiviesCenterActivity.setLoadingState(activity, false);
        }
    }

}
