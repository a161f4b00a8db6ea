/*
 * Holds one game package's icon, game name, package id and name as strings.
 */
package com.syvitia.android.im.core.model;

public class GamePackItem {
    public String pcGameIcon;
    public String pcGameName;
    public String pcGamePkgId;
    public String pcPackName;
}
