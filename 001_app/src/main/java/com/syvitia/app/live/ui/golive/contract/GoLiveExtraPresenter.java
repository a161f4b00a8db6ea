/*
 * Empty contract whose view declares no callbacks, adding nothing to ActivityPresenter.
 */
package com.syvitia.app.live.ui.golive.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface GoLiveExtraPresenter extends ActivityPresenter {

    interface GoLiveExtraView {
    }
}
