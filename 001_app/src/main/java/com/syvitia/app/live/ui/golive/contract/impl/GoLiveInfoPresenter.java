/*
 * Presenter for the go-live extra view that keeps the view passed to its constructor and adds no
 * requests of its own.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.golive.contract.GoLiveExtraPresenter;

public final class GoLiveInfoPresenter extends PresenterDelegate implements GoLiveExtraPresenter {

    private GoLiveExtraView view;

    public GoLiveInfoPresenter(GoLiveExtraPresenter.GoLiveExtraView view) {
        this.view = view;
    }

}
