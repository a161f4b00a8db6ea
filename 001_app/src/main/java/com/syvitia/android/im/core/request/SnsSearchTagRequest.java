package com.syvitia.android.im.core.request;

/**
 * Searches the game tags whose name holds pcKeyword.
 */
public class SnsSearchTagRequest extends Request {
	public String pcKeyword;
	public long iSkip;
	public long iTake;
	public long iGameBelongId;
}
