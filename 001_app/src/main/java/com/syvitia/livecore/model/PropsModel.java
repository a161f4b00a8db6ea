/*
 * Prop entry: id, reglv, name, android and icon sources, coin price, isown, status, progress,
 * distance text, an isNew flag and stime.
 */
package com.syvitia.livecore.model;

public class PropsModel {
    public int id;
    public int reglv;
    public String name;
    public String androidsrc;
    public String iconsrc;
    public int coinprice;
    public int isown;
    public int status;
    public int progress;
    public String distance;
    public boolean isNew;

    public long stime;
}
