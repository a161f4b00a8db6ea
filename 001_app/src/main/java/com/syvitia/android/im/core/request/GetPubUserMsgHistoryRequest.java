/*
 * Request payload giving a user name and a skip offset, zero by default.
 */
package com.syvitia.android.im.core.request;

public class GetPubUserMsgHistoryRequest extends Request {
    public long iSkip;
    public String pcUserName;
}
