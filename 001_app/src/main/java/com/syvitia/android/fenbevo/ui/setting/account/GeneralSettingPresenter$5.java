/*
 * Bolts continuation that tells the presenter's callback the cache was cleared once the preceding
 * task ends. It ignores the task's result, returns null, and sends nothing when the callback is
 * null.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import bolts.Continuation;
import bolts.Task;

public final class GeneralSettingPresenter$5 implements Continuation {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$5(GeneralSettingPresenter generalSettingPresenter) {
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (this.presenter.callback != null) {
            this.presenter.callback.onCacheCleared();
        }
        return null;
    }
}
