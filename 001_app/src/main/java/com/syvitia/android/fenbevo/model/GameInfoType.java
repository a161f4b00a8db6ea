/*
 * Tags a GameInfoData entry as BINDGAME, UNINSTALLEDGAME or DOWNLOAD.
 */
package com.syvitia.android.fenbevo.model;

public enum GameInfoType {
    BINDGAME,
    UNINSTALLEDGAME,
    DOWNLOAD
}
