/*
 * A count, a next skip and an array of GameCardArray entries, null until assigned.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameCardArray;

public class GetMyGameCardResp extends Response {
    public long iCount;
    public int iNextSkip;
    public GameCardArray[] ptGameCardArrayList;
}
