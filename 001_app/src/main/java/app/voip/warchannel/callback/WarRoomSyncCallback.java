/*
 * After a sync whose reply carries a room key, a non-zero room id and room type 3, marks the mic
 * open and reloads the channel key for that room id and group type.
 */
package app.voip.warchannel.callback;

import android.text.TextUtils;

import com.syvitia.android.im.core.response.VoipSyncResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * Reloads the channel when a sync reports an active war room.
 */
public class WarRoomSyncCallback extends CacheHolder<VoipSyncResp> {
    public final WarChannelPresenter presenter;

    public WarRoomSyncCallback(WarChannelPresenter presenter, RefTracker aliveToken) {
        super(aliveToken);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int status, VoipSyncResp response) {
        // The status code is never checked; only the reply fields decide, and a null reply or any
        // failed condition does nothing.
        if (response != null 
                && !TextUtils.isEmpty(response.pcRoomKey) 
                && response.iRoomId != 0L 
                && response.iRoomType == 3L) {
            WarChannelPresenter.setMicOpen(presenter, true);
            presenter.loadChannelKey(response.iRoomId, (int) response.iGroupType);
        }
    }
}
