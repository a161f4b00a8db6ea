/*
 * Delivers the members updated by SetMemberRoomFlagCallback to a listener. It casts the marker to
 * UnionCallbackAdapter and calls onMemberListLoaded with the list given at construction.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;

import java.util.ArrayList;

final class MemberRoomNotifyTask extends AsyncCallbackTask {
    /**
     * The callback that built this task; notifyListener does not use it.
     */
    final SetMemberRoomFlagCallback callback;
    final ArrayList dataList;

    MemberRoomNotifyTask(SetMemberRoomFlagCallback setMemberRoomFlagCallback, ArrayList arrayList) {
        super();
        this.callback = setMemberRoomFlagCallback;
        this.dataList = arrayList;
    }

    @Override
    public final void notifyListener(CallbackMarker marker) throws Exception {
        ((UnionCallbackAdapter) marker).onMemberListLoaded(this.dataList);
    }
}
