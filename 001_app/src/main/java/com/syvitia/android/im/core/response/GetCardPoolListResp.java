package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.CardPoolInfo;

/**
 * Card pool page with two arrays, CardPoolInfo and CardInfo, an int next skip and a continue flag.
 */
public class GetCardPoolListResp extends Response {
    public int iNextSkip;
    public long iToBeContinue;
    public CardPoolInfo[] ptAboutCardPoolList;
    public CardInfo[] ptCardList;
}
