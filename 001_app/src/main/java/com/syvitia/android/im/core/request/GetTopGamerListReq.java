package com.syvitia.android.im.core.request;

/**
 * A page of a game's top gamers.
 */
public class GetTopGamerListReq extends Request {
	public long iGameId;
	public long iSkip;
	public long iTake;
}
