/*
 * ResultListener that turns a result code into a callback on the presenter. Code 0 becomes
 * onSuccess, and any other code becomes onError with that same code. Nothing is delivered when the
 * presenter's callback field is null.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.callback.Listeners;

public final class GeneralSettingPresenter$1 extends ResultListener {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$1(GeneralSettingPresenter generalSettingPresenter, Listeners listeners) {
        super(listeners);
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final void onData(int errCode, Object data) {
        if (this.presenter.callback != null) {
            if (errCode == 0) {
                this.presenter.callback.onSuccess();
            } else {
                this.presenter.callback.onError(errCode);
            }
        }
    }
}
