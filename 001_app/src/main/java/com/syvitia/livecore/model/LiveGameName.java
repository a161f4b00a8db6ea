/*
 * Pairs one game name with its Lan value, forming one entry of LiveGame's name list.
 */
package com.syvitia.livecore.model;

public class LiveGameName {
    public String Lan;
    public String GameItemName;
}
