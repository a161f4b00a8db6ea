/*
 * Shared base for the sticker presenters. Once the activity is ready, it registers a
 * ContactCallback with the sticker manager and passes its sync and update events to the stored
 * callback as load success or load error.
 */
package com.syvitia.android.fenbevo.ui.mivarex.presenter.impl;

import com.syvitia.android.fenbevo.ui.mivarex.presenter.MivaRexPresenter;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback2.ContactCallback;

/**
 * 基类
 */
public class MivaRexPresenterImpl extends PresenterDelegate implements MivaRexPresenter {

    MivaRexPresenter.Callback callback;

    MivaRexPresenterImpl(MivaRexPresenter.Callback callBack) {
        this.callback = callBack;
    }

    @Override
    public final void onActivityReady() {
        // Registration happens only here, so no load events arrive before onActivityReady; a null
        // callback turns both events into no-ops.
        super.registerModule(CoreModuleHolder.getInstance().getStickerManager(), new ContactCallback() {

            @Override
            public final void onContactSync() {
                if (callback != null) callback.onLoadSuccess();
            }

            @Override
            public final void onContactUpdate(int requestCmd, String response) {
                // The update event's code and response pass unchanged to onLoadError.
                if (callback != null) callback.onLoadError(requestCmd, response);
            }

        }, 0);
    }
}
