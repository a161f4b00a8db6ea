/*
 * Holds a game's id, name, thumbnail URL, screen model and video type as plain public fields.
 */
package com.syvitia.im.core.module.live.model;

/**
 * Temporary local data
 */
public class GoLiveLocalTemp {
	public String gameId;
	public String gameName;
	public String gameThumbUrl;
	public int screenModel;
	public int videoType;
}
