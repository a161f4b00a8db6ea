/*
 * On a successful, non-null response, saves the select-game details and then the new sequence
 * through the manager, and returns the response's count cast to int. On error or null data it
 * stores nothing and returns 0. This matches the handler inside fetchSelectGameAttrs.
 */
package com.syvitia.im.core.module.gameassistant;

import com.syvitia.android.im.core.response.GameAttrListResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

public final class SelectGameAttrCallback extends TransferCallback<GameAttrListResponse, Integer> {

    final GameAssistantManager manager;

    public SelectGameAttrCallback(GameAssistantManager manager, ResultCallback callback) {
        super(callback);
        this.manager = manager;
    }

    @Override
    protected Integer transfer(int error, String errMsg, int identity, GameAttrListResponse data) {
        int attrCount = 0;
        if (error == 0 && data != null) {
            manager.saveSelectGameDetails(data);
            manager.saveSelectGameSeq(data.iNewSequence);
            attrCount = (int) data.iCount;
        }
        return attrCount;
    }
}
