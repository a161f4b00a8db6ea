/*
 * Used space, total space and an update time, each as a long.
 */
package com.syvitia.android.im.core.response;

public class ModCollectionResp extends Response {
    public long iCostSpace;
    public long iTotalSpace;
    public long iUpdateTime;
}
