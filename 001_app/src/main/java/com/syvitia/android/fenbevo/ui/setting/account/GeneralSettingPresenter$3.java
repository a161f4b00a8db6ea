/*
 * Bolts continuation that passes the task's result, cast to String, to the presenter's callback as
 * the formatted cache size. It skips delivery when the callback is null and returns null.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import bolts.Continuation;
import bolts.Task;

public final class GeneralSettingPresenter$3 implements Continuation {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$3(GeneralSettingPresenter generalSettingPresenter) {
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (this.presenter.callback != null) {
            this.presenter.callback.onCacheSizeLoaded((String) task.getResult());
        }
        return null;
    }
}
