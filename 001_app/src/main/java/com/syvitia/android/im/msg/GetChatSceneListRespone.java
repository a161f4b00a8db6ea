/*
 * Response that carries list-version counters and the scene entries received. addChatSceneInfo
 * appends to infoList, which starts empty, and the count fields are set on their own, apart from
 * the list's size.
 */
package com.syvitia.android.im.msg;

import java.util.ArrayList;

public class GetChatSceneListRespone extends BaseResponse
{
	public int		iReqListVersion;
	public int		iNewListVersion;
	public int		iVerUpdate;
	public int		iTotalCount;
	public int		iBSceneItemCount;
	public ArrayList<ChatSceneInfo> infoList = new ArrayList<ChatSceneInfo>();
	/**
	 * Appends in call order and keeps duplicates and null entries, since ArrayList accepts both.
	 */
	public void addChatSceneInfo (ChatSceneInfo info) {
		infoList.add(info);
	}
}
