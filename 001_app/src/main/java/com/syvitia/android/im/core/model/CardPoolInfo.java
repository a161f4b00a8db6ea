/*
 * Names one card pool and links it to a game by id.
 */
package com.syvitia.android.im.core.model;

public class CardPoolInfo {
    public long iCardPoolId;
    public long iGameId;
    public String pcCardPoolName;
}
