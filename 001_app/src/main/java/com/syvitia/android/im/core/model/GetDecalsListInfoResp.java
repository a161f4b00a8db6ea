/*
 * Describes one decal or emoji package: names, descriptions, URLs, size, version, author, price
 * and time limit, plus its emoji MD5 list.
 */
package com.syvitia.android.im.core.model;

public class GetDecalsListInfoResp {
	public long iID;
	public long iStatus;
	public long iSource;
	public String pcName;
	public String pcDepict;
	public String pcDetailDepict;
	public String pcURL;
	public String pcURL_background;
	public String pcIconChosenUrl;
	public String pcIconUnChosenUrl;
	public long iPkgSize;
	public String pcPkgVersion;
	public long iCountOfMD5B;
	public String pcEmojiIconUrlPrefix;
	public String pcReserve;
	public long iCreateTime;
	public long iReserve;
	public String pcAuthorName;
	public String pcPrice;
	public String pcTimeLimit;
	public SKBuiltinString_t[] ptEmojiMD5B;
	public SKBuiltinBuffer_t tEmojiBuffer;

	/**
	 * Only the emoji buffer is allocated here; the MD5 array stays null, and its length is held
	 * apart in iCountOfMD5B.
	 */
	public GetDecalsListInfoResp() {
		tEmojiBuffer = new SKBuiltinBuffer_t();
	}
}
