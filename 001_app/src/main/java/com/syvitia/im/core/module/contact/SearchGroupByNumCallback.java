/*
 * Receives the reply to GroupModule.searchGroupByNumber and casts it to the search response. It
 * queues a SearchGroupByNumNotifyTask with the code, message and response only for one reply tip
 * value; other replies are dropped.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.android.im.core.response.SearchGroupByNumResponse;
import com.syvitia.im.core.api.ResponseCallback;

final class SearchGroupByNumCallback implements ResponseCallback {
    private final GroupModule groupModule;
    SearchGroupByNumCallback(GroupModule groupModule) {
        this.groupModule = groupModule;
    }
    @Override
    public void onResponse(int errCode, String pszErrMsg, int pszMsgTips, Object rspObj) {
        SearchGroupByNumResponse response = (SearchGroupByNumResponse) rspObj;
        // only this result code is forwarded to listeners
        if (pszMsgTips == 10600113) {
            this.groupModule.dispatchToListeners(new SearchGroupByNumNotifyTask(this, errCode, pszErrMsg, response));
        }
    }
}
