/*
 * Groups GamePackItem entries under one game; ptList starts null and iCount is set separately from
 * it.
 */
package com.syvitia.android.im.core.model;

public class GamePackBelongItem {
    public long iCount;
    public long iGameBelongId;
    public String pcGameBelongIcon;
    public String pcGameBelongName;
    public GamePackItem[] ptList;
}
