/*
 * Loads the user's points in two chained requests. loadPoints first asks PointsManager for the
 * totals. Only after a successful reply does it send a points-details request, which
 * PointsDetailsCallback answers through the same listener. The listener therefore sees
 * onPointsLoaded before onPointsDetails, and a failed first request ends the chain with
 * onPointsError.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.UserScoreItem;
import com.syvitia.android.im.core.request.GetUserPointsDetailsRequest;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.points.PointsManager$2;

import java.util.List;

/**
 * 积分
 *
 */
public final class PointsPresenter extends BaseSettingPresenter {

    PointsCallback listener;

    public PointsPresenter(PointsCallback cb) {
        listener = cb;
    }

    @Override
    public void onActivityReady() {

    }

    public void loadPoints() {

        CoreModuleHolder.getInstance().getPointsManager().getUserPoints(new ResultCallback(getApiRecycler()) {

            @Override
            public void onResult(int errCode, Object data) {
                GetUserPointsResponse rsp = (GetUserPointsResponse) data;
                if (errCode == 0) {
                    // The totals are reported before the details request goes out, so
                    // onPointsDetails can only follow onPointsLoaded.
                    listener.onPointsLoaded(rsp);
                    PointsPresenter presenter = PointsPresenter.this;
                    PointsManager pointsManager = CoreModuleHolder.getInstance().getPointsManager();
                    PointsDetailsCallback callback = new PointsDetailsCallback(presenter, presenter.getApiRecycler());
                    GetUserPointsDetailsRequest request = new GetUserPointsDetailsRequest();
                    // The details request goes out with no fields set, wrapped in PointsManager$2
                    // together with the manager and the detail callback.
                    ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserPointsDetails, request, new PointsManager$2(pointsManager, callback));
                } else {
                    listener.onPointsError(errCode);
                }
            }
        });
    }

    public interface PointsCallback {

        /**
         * 积分详情
         */
        void onPointsLoaded(GetUserPointsResponse rsp);

        void onPointsDetails(List<UserScoreItem> rsp);

        /**
         * 错误
         */
        void onPointsError(int iErrCode);
    }
}
