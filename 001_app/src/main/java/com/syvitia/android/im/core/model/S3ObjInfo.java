/*
 * Media descriptor holding a media type, a length and an MD5 digest string.
 */
package com.syvitia.android.im.core.model;

public class S3ObjInfo {
	public long	iMediaType;

	/**
	 * 打包时为原档文件大小，其他情况为同个文件服务器档长度
	 */
	public long	iMediaLen;

	public String	pcMediaMd5;

}
