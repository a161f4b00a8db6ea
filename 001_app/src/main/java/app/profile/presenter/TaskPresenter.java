/*
 * Lifecycle-bound presenter that holds paging fields and a Bolts cancellation source for its
 * listener, and cancels that source when the owner is destroyed.
 */
package app.profile.presenter;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.ProfileLifecycleView;
import bolts.CancellationTokenSource;

public class TaskPresenter extends ActivityDelegateImpl implements ProfileLifecycleView {

    public static int retryLimit = 2;

    public ProfileLifecycleListener view;

    public int offset = 0;
    public int limit = 1;
    public boolean hasMore = true;
    public CancellationTokenSource task;

    public TaskPresenter(ProfileLifecycleListener v) {
        this.view = v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling signals any task holding this source's token to stop once the screen is gone;
        // the null check covers screens that never started one.
        if (task != null) {
            task.cancel();
        }
    }
}
