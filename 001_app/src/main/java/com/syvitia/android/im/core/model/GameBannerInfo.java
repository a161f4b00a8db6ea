/*
 * Holds one game banner's type, image, target and title as public fields.
 */
package com.syvitia.android.im.core.model;

public class GameBannerInfo {
    public long iType;
    public String pcBannerImgUrl;
    public String pcTarget;
    public String pcTitle;
}
