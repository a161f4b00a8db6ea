/*
 * Names one deleted contact with its status; tUserName is non-null on a new object.
 */
package com.syvitia.android.im.core.model;

public class DelContact {
    public int iStatus;
    public SKBuiltinString_t tUserName = new SKBuiltinString_t();
}
