/*
 * Three longs, each 0 until a caller sets it.
 */
package com.syvitia.android.im.core.model;

public class SimpleCollectionReq {
    public long iCollectionId;
    public long iCollectionType;
    public long iSource;
}
