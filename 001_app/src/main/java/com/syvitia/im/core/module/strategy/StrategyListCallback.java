/*
 * Maps a strategy-list response onto StrategyItem objects for the parent callback. It copies the
 * image, game ID and name, turns the params buffer into a String, and fixes total and level at 0
 * and type at 1. On an error code it returns null rather than an empty list.
 */
package com.syvitia.im.core.module.strategy;

import com.syvitia.android.im.core.model.GongLve;
import com.syvitia.android.im.core.response.GongLveResponse;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.strategy.model.StrategyItem;

import java.util.ArrayList;
import java.util.List;

public final class StrategyListCallback extends TransferCallback {
    final StrategyModule module;

    public StrategyListCallback(StrategyModule result, ResultCallback callback) {
        super(callback);
        module = result;
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object data) {
        GongLveResponse resp = (GongLveResponse) data;
        List<StrategyItem> items = null;
        if (errCode == 0) {
            items = new ArrayList<>();
            // Iterates ptList directly, so a successful response needs a non-null list.
            for (GongLve gongLve : resp.ptList) {
                StrategyItem item = new StrategyItem();
                item.pcImg = gongLve.pcImg;
                item.iGameBelongId = gongLve.iGameBelongId;
                item.pcGameName = gongLve.pcGameName;
                item.pcParams = new String(gongLve.tParams.pcBuff);
                item.total = 0L;
                item.iLevel = 0L;
                // Every item built from this response gets type 1, whatever the source entry
                // holds.
                item.type = 1;
                items.add(item);
            }
        }
        return items;
    }
}
