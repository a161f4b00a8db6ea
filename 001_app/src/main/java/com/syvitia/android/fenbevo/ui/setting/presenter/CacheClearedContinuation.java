/*
 * Bolts continuation that, once the preceding task finishes, ignores that task's result and calls
 * onCacheCleared on the presenter's view, doing nothing when the view is null.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import bolts.Continuation;
import bolts.Task;

public final class CacheClearedContinuation implements Continuation<Object, Object> {
    final GeneralSettingPresenter presenter;

    public CacheClearedContinuation(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task<Object> task) throws Exception {
        if (presenter.view != null) {
            presenter.view.onCacheCleared();
        }
        return null;
    }
}
