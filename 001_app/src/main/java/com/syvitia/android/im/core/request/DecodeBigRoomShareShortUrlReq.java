/*
 * Sends a big room share short URL to be decoded.
 */
package com.syvitia.android.im.core.request;

public class DecodeBigRoomShareShortUrlReq extends Request {
    public String pcShortUrl;
}
