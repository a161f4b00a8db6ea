/*
 * Collects all cards of the card album iCardAlbumId.
 */
package com.syvitia.android.im.core.request;

public class CollectAllCardReq extends Request {
    public long iCardAlbumId;
}
