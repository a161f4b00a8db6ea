/*
 * Two longs at 0 and two Strings null until set, with no methods.
 */
package com.syvitia.android.im.core.model;

public class SnsUserTag {
    public long iGameBelongId;
    public long iHighLightFlag;
    public String pcImg;
    public String pcJson;
}
