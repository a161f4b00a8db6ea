/*
 * Loads the user's available points once per presenter and replays the cached value afterwards,
 * reporting through onStatusLoaded.
 */
package com.syvitia.android.fenbevo.ui.ask.presenter;

import com.syvitia.android.fenbevo.ui.ask.contract.AskStatusView;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;

public final class AskPointsPresenter extends PresenterDelegate implements AskStatusView{

    AskStatusCallback view;
    /**
     * -1 means not yet loaded; only a successful response replaces it, so after a failed request
     * the next loadStatus asks the server again.
     */
    long iUserTotalPoints = -1;

    public AskPointsPresenter(AskStatusView.AskStatusCallback view){
        this.view = view;
    }

    @Override
    public final void loadStatus()
    {
        // Cached hit: reported with code 0 and no request.
        if (iUserTotalPoints != -1) {
            if (view != null) {
                view.onStatusLoaded(0, iUserTotalPoints);
            }
            return;
        }
        CoreModuleHolder.getInstance().getPointsManager().getUserPoints(new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object reObj) {
                GetUserPointsResponse pointsResponse = (GetUserPointsResponse) reObj;
                // On error the view still gets the current value, which is -1 unless an earlier
                // call succeeded.
                if (errCode == 0 && pointsResponse != null) {
                    iUserTotalPoints = pointsResponse.iUserAvailablePoints;
                }
                if (view != null) {
                    view.onStatusLoaded(errCode, iUserTotalPoints);
                }
            }
        });
    }
}
