package com.syvitia.android.fenbevo.ui.ask.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

/**
 * Ask status view
 */
public interface AskStatusView extends ActivityPresenter{

    /**
     * onStatusLoaded gives the status as a long. Check its error code before using the status.
     */
    void loadStatus();

    /**
     * Callback for AskStatusPresenter
     */
    interface AskStatusCallback{

        /**
         * When the status loaded
         * @param errorCode Error code
         * @param status Status of the ask
         */
        void onStatusLoaded(int errorCode, long status);

    }

}
