/*
 * Holds one QR-code join reply, built by EnterGroupByQrcodeCallback and queued through
 * GroupModule.dispatchToListeners. It delivers the reply to each group listener through
 * onLoadError, passing the error code, the server message and the response's maximum member count
 * narrowed to int.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.EnterGroupByQrcodeResponse;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;

final class EnterGroupByQrcodeNotifyTask extends AsyncCallbackTask {
    final EnterGroupByQrcodeCallback callback;
    final int resultCode;
    final String message;
    final EnterGroupByQrcodeResponse response;
    EnterGroupByQrcodeNotifyTask(EnterGroupByQrcodeCallback callback, int resultCode, String message, EnterGroupByQrcodeResponse response) {
        this.callback = callback;
        this.resultCode = resultCode;
        this.message = message;
        this.response = response;
    }

    @Override
    public void notifyListener(CallbackMarker listener) throws Exception {
        ((GroupInfoCallbackAdapter) listener).onLoadError(
                this.resultCode,
                this.message, (int)this.response.iMaxMemberCount);
    }
}
