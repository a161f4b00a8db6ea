/*
 * Lists a user's card albums after iLastCardAlbumId, by collect status.
 */
package com.syvitia.android.im.core.request;

public class GetCardAlbumlistReq extends Request {
    public long iCollectStatus;
    public long iLastCardAlbumId;
    public String pcUserName;
}
