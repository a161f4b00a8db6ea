/*
 * Presenter for the screen-record screen; it keeps the view given to its constructor and turns off
 * the inherited mUnbindJniOnPause flag, adding no other behaviour.
 */
package com.syvitia.android.fenbevo.ui.screenrecord.presenter;

import com.syvitia.android.fenbevo.ui.screenrecord.contract.ScreenRecordContract;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;

public final class ScreenRecordPresenter extends PresenterDelegate implements ScreenRecordContract {

    private ScreenRecordContract.View2 view;

    public ScreenRecordPresenter(ScreenRecordContract.View2 view) {
        this.view = view;
        mUnbindJniOnPause = false;
    }


}
