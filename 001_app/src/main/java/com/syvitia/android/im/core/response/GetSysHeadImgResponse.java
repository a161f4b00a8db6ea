/*
 * A GameHeadImgItem array with a game count and an iNewSkip value; the array starts null.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.GameHeadImgItem;

public class GetSysHeadImgResponse extends Response {
    public long iGameCount;
    public GameHeadImgItem[] ptGameList;
    public long iNewSkip;
}
