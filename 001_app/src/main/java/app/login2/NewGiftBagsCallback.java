/*
 * Handles the check for newly shelved gift bags. On success it stores the new-bag count and the
 * time of the check in preferences, and transform reports whether any new bags exist. When the
 * count is positive, transform also posts a GiftEvent with action 2 on the default EventBus, so
 * calling it has a side effect.
 */
package app.login2;

import com.syvitia.android.im.core.response.CheckMeltaVikNewGiftBagsResponse;
import com.syvitia.im.core.eventbus.model.GiftEvent;

import app.db.convert.AbstractResultCallback;
import app.listener.CacheHolder;
import com.syvitia.util2.LogUtils;
import app.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class NewGiftBagsCallback extends AbstractResultCallback<CheckMeltaVikNewGiftBagsResponse, Boolean> {

    public final MeltaVikManager manager;

    public NewGiftBagsCallback(MeltaVikManager manager, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.manager = manager;
    }

    @Override
    public void onResponse(int requestId, String tag, int dataType, CheckMeltaVikNewGiftBagsResponse data) {
        if (requestId == 0) {
            manager.saveLongPref(MeltaVikManager.newCountKey, data.iNewCount);
            // Stores TimeUtils.currentSeconds() under a fixed key as the time of the last
            // successful check.
            manager.saveLongPref("gift_checkupdate_time", TimeUtils.currentSeconds());
            LogUtils.debugLink("GiftModule: selTime" + data.iLastShelveTime);
        }
        super.onResponse(requestId, tag, dataType, data);
    }

    @Override
    public Boolean transform(int requestId, String tag, int dataType, CheckMeltaVikNewGiftBagsResponse data) {
        if (requestId == 0) {
            LogUtils.debugLink("GiftModule:" + data.iNewCount  + "new bags");
            // Example: iNewCount 3 posts the event and returns true, while iNewCount 0 returns
            // false with no event posted.
            if (data.iNewCount > 0) {
                GiftEvent giftEvent = new GiftEvent();
                giftEvent.action = 2;
                EventBus.getDefault().post(giftEvent);
                return true;
            }
        }
        return false;
    }

}
