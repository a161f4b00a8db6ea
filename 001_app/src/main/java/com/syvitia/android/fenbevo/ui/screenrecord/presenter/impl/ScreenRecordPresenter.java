/*
 * Presenter for the screen-record contract. It keeps the callback it is given and clears its
 * inherited foreground flag when it is built.
 */
package com.syvitia.android.fenbevo.ui.screenrecord.presenter.impl;

import com.syvitia.android.fenbevo.ui.base.BasePresenter;
import com.syvitia.android.fenbevo.ui.screenrecord.presenter.ScreenRecordContract;

public final class ScreenRecordPresenter extends BasePresenter implements ScreenRecordContract {

    @SuppressWarnings("unused")
    private ScreenRecordContract.ScreenRecordCallback callback;

    public ScreenRecordPresenter(ScreenRecordContract.ScreenRecordCallback callback) {
        this.callback = callback;
        // The foreground field comes from BasePresenter. Every new presenter sets it to false
        // here.
        foreground = false;
    }

}
