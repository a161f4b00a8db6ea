/*
 * Handles the reply to a gift claim. It looks up the claimed gift in the local store by id and,
 * when the reply's status is 0, saves a personal gift record stamped with the current time in
 * seconds. transform passes the reply's status through.
 */
package app.login2;

import com.syvitia.android.im.core.response.ReceiveMeltaVikGiftResponse;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import com.syvitia.util2.LogUtils;

public class ReceiveGiftCallback extends AbstractResultCallback<ReceiveMeltaVikGiftResponse, Long> {

    public final MeltaVikManager manager;

    public ReceiveGiftCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    @Override
    public void onResponse(int requestId, String tag, int dataType, ReceiveMeltaVikGiftResponse data) {
        if (requestId == 0 && data != null) {
            MeltaVikGiftInfo info = manager.findMeltaVikGift(data.llMeldeLorId);
            // If the gift is not cached locally, only an error is logged and no record is saved,
            // but transform still returns the status.
            if (info == null) {
                LogUtils.errorLink("error receive gift");
            } else {
                if (data.iReceiveStatus == 0) {
                    MyMeltaVikGift myInfo = MeltaVikManager.infoToMyGift(manager, info, System.currentTimeMillis() / 1000, data.tGiftContent);
                    myInfo.setGameBelongId(String.valueOf(data.iGameBelongId));
                    myInfo.setGameSubId(data.pcGamePkgId);
                    MeltaVikManager.getImCore(manager).getDbModule().getDaoSession().getMyMeltaVikGiftDao().save(myInfo);
                }
            }
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public Long transform(int requestId, String tag, int dataType, ReceiveMeltaVikGiftResponse data) {
        if (requestId == 0 && data != null) {
            return data.iReceiveStatus;
        }
        // A failed request also yields 0L, the same value as status 0, so the return value alone
        // cannot tell the two apart.
        return 0L;
    }

}
