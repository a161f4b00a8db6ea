package com.syvitia.im.core.module.account;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.module.ListenerModule;
import com.syvitia.im.core.async.AsyncCallbackTask;

public class AccountSyncModule extends ListenerModule<Object> {

    /**
     * The task's onNotify is empty, so listeners get no data, and errmsg is not passed on.
     */
    public final void resetAccount(String errmsg) {
        notifyListeners(new AsyncCallbackTask() {
            @Override
            public final void onNotify(CallbackMarker marker) throws Exception {
            }
        });
    }
}
