/*
 * Shared base for response records, carrying a return code and an error message that is never
 * handed out as null.
 */
package com.syvitia.android.im.msg;

public class BaseResponse {
	
	public int		nRetCode;
	private String 	strErrMsg;
	
	public void setErrMsg(String msg){
		strErrMsg = msg;
	}
	
	public String getErrMsg(){
		// An unset or null message comes back as "", so callers can use the result without a null
		// check.
		return strErrMsg == null ? "" : strErrMsg;
	}
}
