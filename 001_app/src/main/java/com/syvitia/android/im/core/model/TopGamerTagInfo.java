/*
 * Element type of ModUserInfo.ptTopGamerTag; one String, null until set.
 */
package com.syvitia.android.im.core.model;

public class TopGamerTagInfo {
    public String pcGameName;
}
