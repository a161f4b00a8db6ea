/*
 * Decoded share link: the sharer's user name and nickname, and a BigRoomItem that starts empty.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.BigRoomItem;

public class DecodeBigRoomShareShortUrlResp extends Response {
    public String pcShareNickName;
    public String pcShareUserName;
    public BigRoomItem tBigRoomItem = new BigRoomItem();
}
