package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardInfo;

/**
 * Page of CardInfo entries with an int next skip and a long continue flag.
 */
public class FetchUserCardListResp extends Response {
    public int iNextSkip;
    public long iToBeContinue;
    public CardInfo[] ptCardList;
}
