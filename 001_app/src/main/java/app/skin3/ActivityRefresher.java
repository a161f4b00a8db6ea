/*
 * Refresh listener for a BaseActivity. When a refresh event arrives and the activity allows it,
 * the activity's presenter is torn down and created again with the bundle saved at construction.
 */
package app.skin3;

import android.os.Bundle;

import com.pelvobex.appres.base.BaseActivity;

import app.dialog.RefreshEventHandler;
import com.syvitia.util2.LogUtils;

public class ActivityRefresher implements RefreshEventHandler.RefreshListener {

    public final BaseActivity activity;
    public final Bundle extras;

    public ActivityRefresher(BaseActivity activity, Bundle extras) {
        this.activity = activity;
        this.extras = extras;
    }

    @Override
    public void onRefresh() {
        LogUtils.debugLink("RefreshEvent " + ActivityRefresher.class.getName());
        // When isDefaultEnabled is false, the event is logged but nothing is rebuilt.
        if (!activity.isDefaultEnabled()) {
            return;
        }
        // Rebuild the activity's delegate with the bundle it was created with
        activity.getPresenter().onDestroy();
        activity.getPresenter().onCreate2(activity, extras);
    }
}
