/*
 * Reports the outcome of a save request to the UserInfoPresenter's listener: error code zero
 * becomes onSaved, and any other code becomes onSaveError with that code. Nothing happens while
 * the listener is null, and the response data is never read.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.apicallback.ApiRecycler;

public final class PasswordSettingCallback extends ResultCallback {

    final UserInfoPresenter presenter;

    public PasswordSettingCallback(UserInfoPresenter presenter, ApiRecycler apiRecycler) {
        super(apiRecycler);
        this.presenter = presenter;
    }

    @Override
    public void onResult(int errCode, Object data) {
        if (errCode == 0) {
            if (presenter.listener != null) {
                presenter.listener.onSaved();
            }
        } else {
            if (presenter.listener != null) {
                presenter.listener.onSaveError(errCode);
            }
        }
    }
}
