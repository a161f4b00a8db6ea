/*
 * Converts a single gift's profile response into a MeltaVikGiftInfo, records the server time and
 * saves the gift into the local gift table. When the profile shows receive status 1, it also
 * stores a personal gift record built from the response's receive time and gift content.
 */
package app.login2;

import com.syvitia.android.im.core.response.GetMeltaVikMeldeLorProfileResponse;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;

public class MeldeLorProfileCallback extends AbstractResultCallback<GetMeltaVikMeldeLorProfileResponse, MeltaVikGiftInfo> {

    public final MeltaVikManager manager;

    public MeldeLorProfileCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    /**
     * transform returns this field whatever the requestId. It stays null until a successful
     * response arrives and keeps the last successful profile after a failed one.
     */
    public MeltaVikGiftInfo result;

    @Override
    public void onResponse(int requestId, String tag, int dataType, GetMeltaVikMeldeLorProfileResponse data) {
        if (requestId == 0 && data != null) {
            manager.saveServerTime(data.iSysTime);
            result = MeltaVikManager.profileToGiftInfo(manager, data);
            result.subGameId = data.pcGamePkgId;
            result.bigGameId = data.iGameBelongId;
            if (result.getIUserReceiveStatus() == 1) {
                MyMeltaVikGift myGift = MeltaVikManager.infoToMyGift(manager, result, data.iMyReceiveTime, data.tMyGiftContent);
                // The personal record stores the belong id as text, while the gift info keeps the
                // numeric value in bigGameId.
                myGift.setGameBelongId(String.valueOf(data.iGameBelongId));
                myGift.setGameSubId(data.pcGamePkgId);
                MeltaVikManager.getNetCore(manager).getDbModule().getDaoSession().getMyMeltaVikGiftDao().save(myGift);
            }
            MeltaVikManager.getAccountCore(manager).getDbModule().getDaoSession().getMeltaVikGiftInfoDao().saveInTx(new MeltaVikGiftInfo[]{result});
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public MeltaVikGiftInfo transform(int requestId, String tag, int dataType, GetMeltaVikMeldeLorProfileResponse data) {
        return result;
    }

}
