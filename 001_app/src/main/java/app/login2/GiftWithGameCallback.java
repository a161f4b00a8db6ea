/*
 * Builds a GiftGetResult from one page of gifts that belong to a single game, copying the paging
 * fields and converting each simple gift entry. Unlike the general paged listing, it writes
 * nothing to the database and leaves the manager's stored result alone, so the caller gets the
 * data only through transform.
 */
package app.login2;

import com.syvitia.android.im.core.model.MeltaVikGiftSimpleInfo;
import com.syvitia.android.im.core.response.GetMeltaVikWithGameByPageResponse;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;

public class GiftWithGameCallback extends AbstractResultCallback<GetMeltaVikWithGameByPageResponse, GiftGetResult> {

    public final MeltaVikManager manager;

    public GiftWithGameCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    /**
     * Only a successful response sets this. A failed one leaves the previous value in place, and
     * transform hides it by returning null.
     */
    public GiftGetResult result;

    @Override
    public void onResponse(int requestId, String tag, int dataType, GetMeltaVikWithGameByPageResponse data) {
        if (requestId == 0 && data != null) {
            result = new GiftGetResult();
            result.iPageIndex = data.iPageIndex;
            result.iPageSize = data.iPageSize;
            result.iCount = data.iCount;
            result.llLastMeldeLorId = data.llLastMeldeLorId;
            result.iNewMeldeLorSubscribed = data.iNewMeldeLorSubscribed;
            result.infoList = new ArrayList<>();
            for (MeltaVikGiftSimpleInfo info : data.ptMeldeLorList) {
                MeltaVikGiftInfo giftInfo = MeltaVikManager.simpleToGiftInfo(manager, info);
                // Each converted gift is stamped with the response-level iGameId, so every gift on
                // the page carries the same game id.
                giftInfo.setGameId(data.iGameId);
                result.infoList.add(giftInfo);
            }
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    /**
     * Returns result only when the request succeeded; otherwise returns null.
     */
    @Override
    public GiftGetResult transform(int requestId, String tag, int dataType, GetMeltaVikWithGameByPageResponse data) {
        return requestId == 0 && data != null ? result : null;
    }

}
