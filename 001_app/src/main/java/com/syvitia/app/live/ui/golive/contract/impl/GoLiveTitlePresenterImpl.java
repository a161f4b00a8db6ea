/*
 * Presenter for the title area that only keeps its view. GoLiveTitleView declares no callbacks, so
 * this class adds no behavior to PresenterDelegate.
 */
package com.syvitia.app.live.ui.golive.contract.impl;

import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.live.ui.golive.contract.GoLiveTitlePresenter;

public final class GoLiveTitlePresenterImpl extends PresenterDelegate implements GoLiveTitlePresenter {
    private GoLiveTitleView view;

    public GoLiveTitlePresenterImpl(GoLiveTitleView titleView) {
        view = titleView;
    }
}
