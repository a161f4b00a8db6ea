/*
 * Request subclass with three long fields, each 0 until assigned.
 */
package com.syvitia.android.im.core.request;

public class CommunityAdminGetRequest extends Request {

    public long iGameId;

    public long iNotGetAtn;

    public long iSkip;

    public CommunityAdminGetRequest() {
    }
}
