package com.syvitia.im.core.module.account;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.async.AsyncCallbackTask;

public class AccountSyncModule extends ListenerModule<CallbackMarker> {

    /**
     * The task's notifyListener is empty, so listeners get no data, and errmsg is not passed on.
     */
    public final void resetAccount(String errmsg) {
        dispatchToListeners(new AsyncCallbackTask() {
            @Override
            public final void notifyListener(CallbackMarker marker) throws Exception {
            }
        });
    }
}
