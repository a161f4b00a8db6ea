/*
 * Request payload with a user name, a get type and two separate skip offsets, chat and talk.
 */
package com.syvitia.android.im.core.request;

public class GetOwnGroupReq extends Request {
    public long iChatSkip;
    public long iGetType;
    public long iTalkSkip;
    public String pcUserName;
}
