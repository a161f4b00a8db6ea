package com.syvitia.android.im.core.model;

/**
 * A game a top gamer is tagged for.
 */
public class TopGamerTag {
	public long iGameId;
	public String pcGameName;
}
