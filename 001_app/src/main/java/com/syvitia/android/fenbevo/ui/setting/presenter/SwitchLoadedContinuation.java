package com.syvitia.android.fenbevo.ui.setting.presenter;

import bolts.Continuation;
import bolts.Task;

public final class SwitchLoadedContinuation implements Continuation<Boolean, Object> {
    final GeneralSettingPresenter presenter;

    public SwitchLoadedContinuation(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task<Boolean> task) throws Exception {
        // Forwards the loaded switch state only while a view is attached.
        if (presenter.view != null) {
            presenter.view.onSwitchLoaded(task.getResult());
        }
        return null;
    }
}
