/*
 * Added collection's id, with the space used and the total space.
 */
package com.syvitia.android.im.core.response;

public class AddCollectionResp extends Response {
    public long iCollectionId;
    public long iCostSpace;
    public long iTotalSpace;
}
