/*
 * A page of TopGamer entries with the skip for the next page.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.TopGamer;

public class GetTopGamerListResp extends Response {
    public TopGamer[] ptList;
    public long iNextSkip;
}
