/*
 * Two Strings null until set and a MediaInfo created at construction.
 */
package com.syvitia.android.im.core.model;

public class S3ObjInfoResp {
    public String pcObjName;
    public String pcObjTypeStr;
    public MediaInfo tMediaData = new MediaInfo();
}
