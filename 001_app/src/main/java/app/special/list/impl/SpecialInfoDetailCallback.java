/*
 * Handles the profile response for one special-info item requested by startSpecialInfo. On success
 * the game rows are built off the main thread by SpecialGameTask, which reads this object's
 * package-visible presenter and activity; on failure the listener gets onSpecialGamesLoaded with a
 * null game list.
 */
package app.special.list.impl;

import android.app.Activity;

import app.listener.CacheHolder;
import app.ref.RefTracker;

import bolts.Task;

import com.syvitia.android.im.core.model.SpecialInfoObject;

public class SpecialInfoDetailCallback extends CacheHolder<SpecialInfoObject> {

    final SpecialListPresenterImpl presenter;
    final Activity activity;

    public SpecialInfoDetailCallback(SpecialListPresenterImpl presenter, RefTracker tracker, Activity activity) {
        super(tracker);
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onResponse(int errCode, SpecialInfoObject specialInfoObject) {
        if (presenter.getListener() == null) {
            return;
        }
        if (errCode == 0) {
            Task.callInBackground(new SpecialGameTask(this, specialInfoObject));
        } else {
            presenter.getListener().onSpecialGamesLoaded(specialInfoObject, null);
        }
    }
}
