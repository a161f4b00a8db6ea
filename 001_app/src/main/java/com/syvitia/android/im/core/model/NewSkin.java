/*
 * Plain holder; ptAttrList starts null, and nothing here keeps iAttrCount equal to its length.
 */
package com.syvitia.android.im.core.model;

public class NewSkin {
    public long iAttrCount;
    public long iPkgSize;
    public long iSkinId;
    public long iSortVar;
    public String pcCoverUrl;
    public String pcDefault;
    public String pcPkgUrl;
    public String pcPreviewUrl;
    public SKBuiltinString_t[] ptAttrList;
}
