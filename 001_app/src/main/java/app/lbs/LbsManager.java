/*
 * Sends the two location queries over MM_LbsFind. Op code 2 asks for a nearby count, delivered
 * through ResultCodeCallback to an Integer holder. Op code 1 sends position, paging, sex filter
 * and game list, and delivers the full LbsResponse.
 */
package app.lbs;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.LbsRequest;
import com.syvitia.android.im.core.response.LbsResponse;

import app.db.convert.IdentityResultCallback;
import app.db.convert.ResultCodeCallback;
import app.listener.CacheHolder;
import app.net.api.ApiManager;
import app.presenter.PresenterBase;

public class LbsManager extends PresenterBase {

    public void queryNearbyCount(CacheHolder<Integer> holder) {
        final LbsRequest request = new LbsRequest();
        request.iOpCode = 2L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_LbsFind, request,
                new ResultCodeCallback(holder));
    }

    public void queryNearby(double longitude, double latitude, long skipCount, long fetchCount, long focusSex,
                            long[] gameList, CacheHolder<LbsResponse> holder) {
        final LbsRequest request = new LbsRequest();
        request.iOpCode = 1L;
        request.dLatitude = latitude;
        request.dLongitude = longitude;
        request.iSkipCount = skipCount;
        request.iFetchCount = fetchCount;
        // focusSex travels in the iIndex field.
        request.iIndex = focusSex;
        if(gameList!=null) {
            // The games are joined by commas with no trailing separator; for example, {3, 7} gives
            // "3,7". A null array leaves pcFocusGame unset, while an empty one gives "".
            StringBuilder sb = new StringBuilder();
            for(int i=0,l=gameList.length; i<l; i++) {
                if(i>0) {
                    sb.append(',');
                }
                sb.append(gameList[i]);
            }
            request.pcFocusGame = sb.toString();
        }
        ApiManager.getInstance().sendRequest(NetCmd.MM_LbsFind, request,
                new IdentityResultCallback<LbsResponse>(holder));
    }

}
