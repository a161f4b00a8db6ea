/*
 * A long flag at 0 and an image String null until set.
 */
package com.syvitia.android.im.core.model;

public class SnsHotTagInfo {
    public long iHighLightFlag;
    public String pcImg;
}
