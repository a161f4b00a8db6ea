package app.collection;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ClearSyncFlagCallback extends CacheHolder<Boolean> {
    public final RoomMsgHandler owner;

    public ClearSyncFlagCallback(RoomMsgHandler roomMsgHandler, RefTracker refTracker) {
        super(refTracker);
        this.owner = roomMsgHandler;
    }

    @Override
    public void onEvent2(int errCode, Boolean result) {
        // Only a non-null true result clears recentLoading; false, null or no result leaves the
        // flag set.
        if (result != null && result.booleanValue()) {
            this.owner.recentLoading = false;
        }
    }
}
