package com.syvitia.android.fenbevo.ui.setting.presenter;

import bolts.Continuation;
import bolts.Task;

public final class CacheSizeContinuation implements Continuation<String, Object> {
    final GeneralSettingPresenter presenter;

    public CacheSizeContinuation(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object then(Task<String> task) throws Exception {
        // Passes the size string, which may be empty, to the view only if one is still attached.
        if (presenter.view != null) {
            presenter.view.onCacheSizeLoaded(task.getResult());
        }
        return null;
    }
}
