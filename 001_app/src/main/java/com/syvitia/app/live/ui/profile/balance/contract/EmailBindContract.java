/*
 * Presenter contract that answers whether an email is bound; its view interface declares no
 * callbacks.
 */
package com.syvitia.app.live.ui.profile.balance.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface EmailBindContract extends ActivityPresenter {

    interface View2 {
    }

    boolean isEmailBound();
}
