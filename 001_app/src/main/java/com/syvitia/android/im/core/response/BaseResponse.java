/*
 * Common reply header holding an integer error code, an error message allocated at construction
 * and a sequence number.
 */
package com.syvitia.android.im.core.response;

import com.syvitia.android.im.core.model.SKBuiltinString_t;

public class BaseResponse {
	/**
	 * 错误码
	 */
	public int iRet;
	
	/**
	 * 错误内容
	 */
	public SKBuiltinString_t tErrMsg = new SKBuiltinString_t();
	public long iSeq;

}
