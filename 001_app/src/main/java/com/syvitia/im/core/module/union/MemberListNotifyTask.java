/*
 * Delivers a member list to a listener. It casts the given marker to UnionCallbackAdapter and
 * calls onMemberListLoaded with the list passed in at construction.
 */
package com.syvitia.im.core.module.union;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.union.UnionCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;

import java.util.ArrayList;

final class MemberListNotifyTask extends AsyncCallbackTask {
    /**
     * Kept, but notifyListener never reads it.
     */
    final UnionModule unionModule;
    final ArrayList members;

    MemberListNotifyTask(UnionModule unionModule, ArrayList arrayList) {
        super();
        this.unionModule = unionModule;
        this.members = arrayList;
    }

    @Override
    public final void notifyListener(CallbackMarker marker) throws Exception {
        ((UnionCallbackAdapter) marker).onMemberListLoaded(this.members);
    }
}
