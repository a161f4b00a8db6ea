/*
 * Holds one search-by-number reply as a task: the callback that created it, the error code, the
 * server message and the response. SearchGroupByNumCallback queues it through
 * GroupModule.dispatchToListeners.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.SearchGroupByNumResponse;
import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.async.AsyncCallbackTask;

/** search group by number callback */
final class SearchGroupByNumNotifyTask extends AsyncCallbackTask {
    final SearchGroupByNumCallback callback;
    final int resultCode;
    final String message;
    final SearchGroupByNumResponse response;
    SearchGroupByNumNotifyTask(SearchGroupByNumCallback callback, int errCode, String pszErrMsg, SearchGroupByNumResponse response) {
        this.callback = callback;
        this.resultCode = errCode;
        this.message = pszErrMsg;
        this.response = response;
    }

    @Override
    public void notifyListener(CallbackMarker listener) throws Exception {
    }
}
