/*
 * Holds one request and its matching response in a single object: command IDs, struct names, the
 * request payload object and a Response holder.
 */
package com.syvitia.android.im.msg;

import com.syvitia.android.im.core.response.Response;

public class DataPacket
{	
	public long iMMFuncID;
	public long iRequestCmdID;
	public String strRequestStructName;
	public Object objTemp;
	
	public long iResponseCmdID;
	public String strResponseStructName;
	public Response objRespTemp;
	
}
