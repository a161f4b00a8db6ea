/*
 * Element type of TopGamer.ptTagInfo: a game name String and a long game id.
 */
package com.syvitia.android.im.core.model;

public class TopGamerTag {
    public String pcGameName;
    public long iGameId;
}
