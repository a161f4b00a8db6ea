/*
 * Holds one game tag as three String fields, all null until set.
 */
package com.syvitia.android.im.core.model;

public class GameTagItem {
    public String pcCoverImgUrl;
    public String pcTagId;
    public String pcTagName;
}
