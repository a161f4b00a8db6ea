/*
 * Collects the game entries from a successful all-games response into a list owned by this
 * callback, then passes control to the base callback. transform returns that same list. A response
 * counts as successful when requestId is 0 and the response is non-null.
 */
package app.login2;

import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.response.GetMeltaVikAllGameResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class AllGameCallback extends AbstractResultCallback<GetMeltaVikAllGameResponse, ArrayList<GBCSimpleGameInfo>> {

    public final MeltaVikManager manager;

    public AllGameCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    /**
     * transform returns this same instance, not a copy. Nothing here clears it, so each successful
     * response appends its entries after those of earlier ones.
     */
    public ArrayList<GBCSimpleGameInfo> infoList = new ArrayList<>();

    @Override
    public void onResponse(int requestId, String tag, int dataType, GetMeltaVikAllGameResponse data) {
        if (requestId == 0 && data != null) {
            infoList.addAll(Arrays.asList(data.ptLeftGiftList));
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public ArrayList<GBCSimpleGameInfo> transform(int requestId, String tag, int dataType, GetMeltaVikAllGameResponse data) {
        return infoList;
    }

}
