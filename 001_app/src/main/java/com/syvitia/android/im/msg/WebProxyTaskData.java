/*
 * Carries the parameters of one proxied task: encryption key and version, sender, receiver and
 * room, client message id and source, local file paths, and type, copy, length and status codes.
 * All fields are public and start at zero or null, so callers set only the ones a task needs.
 * JavaCallC takes the liveim.msg class with the same name, not this one.
 */
package com.syvitia.android.im.msg;

public class WebProxyTaskData {

	public int		index;
	
	public String	pcAESKey;
	public int		iEncryVer;
	
	public String	strChatRoomID;
	public String	strTo;
	public String	strFrom;
	
	public String	pcClientMsgId;
	public String	strMsgSource;
	
	public String	strFileVedio;
	public String	strFilePath;
	public String	strFileThumb;	
	public String	strUserName;
	
	public int		iUploadType;
	
	public long		iFunFlag; 
	
 	public int		nShowTimes;

	public int		nUserType;

	public int		iMediaType;
 	
	public int 		nWebProxyType;
	public int		nImgType; 	
	public int		nCopy;		
	public int		iPlayLength;
	public long		iIsAutoReply;
	public String	pcCDNVideoUrl;

	public String	strOtherMsg;
	public long		iStatus;
	public String	strExFilePath;
	public String   strSourceFilePath;
	public long		iServiceQuestionType;
	public String   strServiceTokenId;
	public String   strRoomID;
	public String 	strAppPkgId;

}
