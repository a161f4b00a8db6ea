/*
 * Declares the screen-record presenter contract with an empty view interface.
 */
package com.syvitia.android.fenbevo.ui.screenrecord.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface ScreenRecordContract extends ActivityPresenter {

    interface View2 {

    }
}
