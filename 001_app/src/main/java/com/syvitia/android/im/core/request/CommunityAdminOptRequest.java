/*
 * Request subclass holding two long values and the pcUserName string.
 */
package com.syvitia.android.im.core.request;

public class CommunityAdminOptRequest extends Request {

    public long iOptType;

    public long iGameId;

    public String pcUserName;

    public CommunityAdminOptRequest() {
    }
}
