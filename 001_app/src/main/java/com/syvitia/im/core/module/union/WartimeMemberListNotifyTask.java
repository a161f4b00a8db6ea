/*
 * Delivers the members updated by WartimeMemberStatusCallback to a listener. It casts the marker
 * to UnionCallbackAdapter and calls onMemberListLoaded with the list given at construction.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;

import java.util.ArrayList;

final class WartimeMemberListNotifyTask extends AsyncCallbackTask {
    /**
     * The creating callback; notifyListener does not use it.
     */
    final WartimeMemberStatusCallback callback;
    final ArrayList dataList;

    WartimeMemberListNotifyTask(WartimeMemberStatusCallback wartimeMemberStatusCallback, ArrayList arrayList) {
        super();
        this.callback = wartimeMemberStatusCallback;
        this.dataList = arrayList;
    }

    @Override
    public final void notifyListener(CallbackMarker marker) throws Exception {
        ((UnionCallbackAdapter) marker).onMemberListLoaded(this.dataList);
    }
}
