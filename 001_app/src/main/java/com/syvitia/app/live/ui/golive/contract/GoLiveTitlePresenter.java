/*
 * Empty contract whose view declares no callbacks; it only extends ActivityPresenter.
 */
package com.syvitia.app.live.ui.golive.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface GoLiveTitlePresenter extends ActivityPresenter {

    interface GoLiveTitleView {
    }
}
