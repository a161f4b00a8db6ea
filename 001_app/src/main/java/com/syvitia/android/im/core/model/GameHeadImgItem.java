/*
 * Groups head images under one game; iHeadImgCount is kept apart from ptHeadImgList's own length.
 */
package com.syvitia.android.im.core.model;

public class GameHeadImgItem {
    public String pcGameName;
    public long iGameBelongId;
    public long iHeadImgCount;
    public SysHeadImgItem[] ptHeadImgList;
}
