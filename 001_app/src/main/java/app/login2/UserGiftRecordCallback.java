/*
 * Stores the user's gift receive records from a record-list response as personal gift rows in the
 * local database. queryType decides whether the rows replace the table or extend it. transform
 * returns the raw response when requestId is 0.
 */
package app.login2;

import com.syvitia.android.im.core.model.MeltaVikReceiveRecord;
import com.syvitia.android.im.core.response.GetUserMeltaVikRecordResponse;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;

public class UserGiftRecordCallback extends AbstractResultCallback<GetUserMeltaVikRecordResponse, GetUserMeltaVikRecordResponse> {

    public final MeltaVikManager manager;
    /**
     * onResponse compares this as text, calling equals on it, so it must not be null.
     */
    public final String queryType;

    public UserGiftRecordCallback(MeltaVikManager manager, CacheHolder cacheHolder, String queryType) {
        super(cacheHolder);
        this.manager = manager;
        this.queryType = queryType;
    }

    @Override
    public void onResponse(int requestId, String tag, int dataType, GetUserMeltaVikRecordResponse data) {
        if (requestId == 0 && data != null) {

            // Example: queryType "0" deletes every stored personal gift before this batch is
            // saved, so the table matches the response. Any other value appends to the rows
            // already there.
            if (queryType.equals("0")) {
                MeltaVikManager.getUserCore(manager).getDbModule().getDaoSession().getMyMeltaVikGiftDao().deleteAll();
            }
            ArrayList<MyMeltaVikGift> list = new ArrayList<>();
            for (MeltaVikReceiveRecord subInfo : data.ptRecordList) {
                list.add(MeltaVikManager.toMyGift(manager, subInfo));
            }
            MeltaVikManager.getChatCore(manager).getDbModule().getDaoSession().getMyMeltaVikGiftDao().saveInTx(list);

        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public GetUserMeltaVikRecordResponse transform(int requestId, String tag, int dataType, GetUserMeltaVikRecordResponse data) {
        if (requestId == 0) {
            return data;
        }
        return null;
    }

}
