package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

/**
 * Same mapping as GeneralSettingResultCallback: 0 calls onSuccess and other codes call onError,
 * only while a view is attached.
 */
public final class GeneralSettingResultCallback2 extends ResultCallback {
    final GeneralSettingPresenter presenter;

    public GeneralSettingResultCallback2(GeneralSettingPresenter presenter, ApiRecycler recycler) {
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
