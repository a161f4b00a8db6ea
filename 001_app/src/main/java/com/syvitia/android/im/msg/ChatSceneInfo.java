/*
 * Plain record of one scene entry. GetChatSceneListRespone collects these, and every field starts
 * at zero or null until a caller sets it.
 */
package com.syvitia.android.im.msg;

public class ChatSceneInfo {
	public int		ibsceneID;
	public int		uType1;
	public int		uType2;
	public int		uType3;
	public int		uType4;
	public int		uType5;
	public int		uType6;
	public String	pcName;
	public String	pcDepict;
	public String	tDetailDepict;
	public String	pcURL_one;
	public String	pcURL_oneThumb;
	public long		iCreateTime;
	public String	tAuthorName;
	public String 	tTimeLimit;
	public int		iPkgSize;
	public int		iSource;
	public int		iReserve;
	public String	pcReserve;
	public int		iStatus;
}
