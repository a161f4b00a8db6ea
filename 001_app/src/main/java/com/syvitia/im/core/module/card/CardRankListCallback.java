/*
 * Converts a card-rank response into a plain list holding the first iCount entries of ptRankList.
 * Any error code gives an empty list instead of null.
 */
package com.syvitia.im.core.module.card;

import com.syvitia.android.im.core.response.GetCardRankListResp;
import com.syvitia.im.core.api.a.TransferCallback;
import com.syvitia.im.core.callback.ResultCallback;

import java.util.ArrayList;

public final class CardRankListCallback extends TransferCallback {
    final CardModule module;

    public CardRankListCallback(CardModule result, ResultCallback callback) {
        super(callback);
        module = result;
    }

    @Override
    protected final Object transfer(int errCode, String errMsg, int responseCmdId, Object data) {
        GetCardRankListResp resp = (GetCardRankListResp) data;
        ArrayList rankInfos = new ArrayList<>();
        if (errCode == 0) {
            // Reads iCount entries by index, so ptRankList must hold at least that many. A count
            // of 0 gives an empty list.
            for (int j = 0; j < resp.iCount; j++) {
                rankInfos.add(resp.ptRankList[j]);
            }
        }
        return rankInfos;
    }
}
