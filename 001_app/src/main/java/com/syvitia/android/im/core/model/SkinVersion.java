/*
 * Plain holder; ptPreviewList starts null, and nothing here keeps iPreviewCount equal to its
 * length.
 */
package com.syvitia.android.im.core.model;

public class SkinVersion {
    public long iAppVersion;
    public long iPreviewCount;
    public long iSkinVersion;
    public String pcCoverUrl;
    public String pcPkgUrl;
    public SKBuiltinString_t[] ptPreviewList;
}
