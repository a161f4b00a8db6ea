/*
 * Serializable gift definition with public fields for coin value, images, texts and flags, plus a
 * langdata name and description pair.
 */
package com.syvitia.livecore.model;

import java.io.Serializable;

public class Gifts implements Serializable{
    public int id;
    public int type;
    public int coin;
    public int continuity;
    public String icon;
    public String sicon;
    public String swf;
    public String name;
    public String desc;
    public int isguard;
    public int lv;
    public GiftLanguageData langdata;
}
