package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardRankItem;

/**
 * CardRankItem list and a separate long count.
 */
public class GetCardRankListResp extends Response {
    public long iCount;
    public CardRankItem[] ptRankList;
}
