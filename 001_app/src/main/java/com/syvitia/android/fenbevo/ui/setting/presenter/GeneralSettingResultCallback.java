package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * Maps result 0 to onSuccess and any other code to onError. It does nothing once the view has been
 * cleared.
 */
public final class GeneralSettingResultCallback extends ResultCallback {
    final GeneralSettingPresenter presenter;

    public GeneralSettingResultCallback(GeneralSettingPresenter presenter, ApiRecycler recycler) {
        super(recycler);
        this.presenter = presenter;
    }

    @Override
    public final void onResult(int result, Object data) {
        if (presenter.view != null) {
            if (result == 0) {
                presenter.view.onSuccess();
            } else {
                presenter.view.onError(result);
            }
        }
    }
}
