/*
 * Holds an ask post's title, text, image list and raw bytes; nothing is allocated.
 */
package com.syvitia.android.im.core.model;

public class AskContent {
    public String pcTitle;
    public String pcContent;
    public AskImg[] ptImgList;
    public int iImgCount;
    public byte[] pcBuff;
}
