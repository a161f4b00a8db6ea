/*
 * Holds the two URLs and the pixel size of one ask image.
 */
package com.syvitia.android.im.core.model;

public class AskImg {
    public String pcBigImgUrl;
    public String pcSmallImgUrl;
    public long iHeight;
    public long iWidth;
}
