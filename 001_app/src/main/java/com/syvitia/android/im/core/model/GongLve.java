/*
 * Holds one GongLve entry; tParams is created with the object, while the other fields start at 0
 * or null.
 */
package com.syvitia.android.im.core.model;

public class GongLve {
    public long iGameBelongId;
    public String pcGameName;
    public String pcImg;
    public SKBuiltinString_t tParams = new SKBuiltinString_t();
}
