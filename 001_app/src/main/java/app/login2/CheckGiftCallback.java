/*
 * Gathers the gift entries from a successful gift-check response into a list held by this callback
 * and returns that list from transform. A response counts as successful when requestId is 0 and
 * the response is non-null.
 */
package app.login2;

import com.syvitia.android.im.core.model.GiftInfo;
import com.syvitia.android.im.core.response.CheckMeltaVikGiftResponse;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

import java.util.ArrayList;
import java.util.Arrays;

public class CheckGiftCallback extends AbstractResultCallback<CheckMeltaVikGiftResponse, ArrayList<GiftInfo>> {

    public final MeltaVikManager manager;

    public CheckGiftCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    /**
     * transform hands out this instance as is. Entries from every successful response are
     * appended, since nothing here resets the list between calls.
     */
    public ArrayList<GiftInfo> infoList = new ArrayList<>();

    @Override
    public void onResponse(int requestId, String tag, int dataType, CheckMeltaVikGiftResponse data) {
        if (requestId == 0 && data != null) {
            infoList.addAll(Arrays.asList(data.ptLeftGiftList));
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public ArrayList<GiftInfo> transform(int requestId, String tag, int dataType, CheckMeltaVikGiftResponse data) {
        return infoList;
    }

}
