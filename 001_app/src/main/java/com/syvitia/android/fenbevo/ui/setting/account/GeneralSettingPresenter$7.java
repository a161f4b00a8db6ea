/*
 * Bolts continuation that unboxes the task's Boolean result and reports it to the presenter's
 * callback as the no-disturb state. Delivery is skipped when the callback is null.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import bolts.Continuation;
import bolts.Task;

public final class GeneralSettingPresenter$7 implements Continuation {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$7(GeneralSettingPresenter generalSettingPresenter) {
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (this.presenter.callback != null) {
            this.presenter.callback.onNoDisturbChecked(((Boolean) task.getResult()).booleanValue());
        }
        return null;
    }
}
