/*
 * Gets one collection of a user by its collection id.
 */
package com.syvitia.android.im.core.request;

public class GetCollectionReq extends Request {
    public long iCollectionId;
    public String pcColUserName;
}
