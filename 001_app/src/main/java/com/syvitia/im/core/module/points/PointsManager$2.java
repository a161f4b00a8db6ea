/*
 * IdentityCallback subclass for the points-details request. It hands on the response cast to
 * GetUserPointsDetailsResponse when errCode is 0, and null otherwise. The PointsManager
 * constructor argument is not stored.
 */
package com.syvitia.im.core.module.points;

import com.syvitia.android.im.core.response.GetUserPointsDetailsResponse;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class PointsManager$2 extends IdentityCallback {

    public PointsManager$2(PointsManager manager, ResultCallback callback) {
        super(callback);
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int count, Object response) {
        GetUserPointsDetailsResponse detailsResponse = (GetUserPointsDetailsResponse)response;
        return errCode == 0?detailsResponse:null;
    }
}
