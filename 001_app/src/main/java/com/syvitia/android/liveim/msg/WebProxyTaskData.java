/*
 * Parameter record that JavaCallC.MyTestWebProxy takes for one proxy task. It holds fewer fields
 * than the im.msg class of the same name; for example, it has no iUploadType, iFunFlag or
 * strAppPkgId. All fields are public and start at zero or null.
 */
package com.syvitia.android.liveim.msg;

public class WebProxyTaskData {

	public int index;
	
	public String	pcAESKey;
	public int		iEncryVer;
	
	public String	strChatRoomID;
	public String	strTo;
	public String	strFrom;
	
	public String strRoomID;
	
	public String	pcClientMsgId;
	public String	strMsgSource;
	
	public String	strFileVedio;
	public String	strFilePath;
	public String	strFileThumb;	
	public String	strUserName;
	
	public String   strSourceFilePath;

	public int		iMediaType;	 	
	public int 		nWebProxyType;
	public int		nImgType; 	
	public int		nCopy;		
	public int		iPlayLength;

	public long     iStatus;
	public 	String	strExFilePath;
	public 	String	strOtherMsg;
	
	public String	pcCDNVideoUrl;
	
	public  int 	nUserType;
	public	int     nShowTimes;
}
