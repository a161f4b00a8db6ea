package app.collection;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ClearLoadFlagCallback extends CacheHolder<Boolean> {
    public final RoomMsgHandler owner;

    public ClearLoadFlagCallback(RoomMsgHandler roomMsgHandler, RefTracker refTracker) {
        super(refTracker);
        this.owner = roomMsgHandler;
    }

    @Override
    public void onEvent2(int errCode, Boolean result) {
        // Only a non-null true result clears notRecentLoading; false, null or no result leaves the
        // flag set.
        if (result != null && result.booleanValue()) {
            this.owner.notRecentLoading = false;
        }
    }
}
