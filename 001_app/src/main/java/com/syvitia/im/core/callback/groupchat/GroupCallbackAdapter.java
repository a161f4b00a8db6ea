package com.syvitia.im.core.callback.groupchat;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group2.GroupCallback;

/**
 * 群相关功能回调函数
 */
public class GroupCallbackAdapter implements CallbackMarker, GroupCallback {
	
	/**
	 * 新群通知
	 * @param szGroupName 群名
	 * @param nGroupId 群ID
	 * @param szUserIds 群成员ID
	 * @param szNickNames 群成员昵称
	 * @param szCreatorId 群创建者ID
	 * @param szCreatorNickName 群创建者昵称
	 * @param szAutoId
	 */
	public void onGroupCreated(String szGroupName, int nGroupId, String szUserIds, String szNickNames, String szCreatorId, String szCreatorNickName, String szAutoId) {
		
	}
	
	/**
	 * 群状态变化回调
	 * @param nEvent 事件id
	 * @param szUserName 事件相关用户名
	 */
	public void onGroupStatus(int nEvent, String szUserName) {
	}
	
	/**
	 * 群成员变化通知
	 * @param szGroupId 群ID
	 * @param nEvnet 事件
	 * @param szUserName 成员userName
	 * @param szNickName 成员nickName
	 */
	public void onGroupMemberChanged(String szGroupId, int nEvnet, String szUserName, String szNickName) {
		
	}
	
	/**
	 * 群刷新命令通知
	 * @param nFlag 刷新标志
	 * @param szCmd 命令内容
	 */
	public void onGroupRefresh(int nFlag, String szCmd) {
		
	}
	
	/**
	 * 重置通知
	 */
	public void onGroupReset() {
		
	}
	
	/**
	 * 群被删除后通知
	 * @param nGroupId 群ID
	 */
	public void onGroupRemoved(int nGroupId) {
		
	}

	public void onRegisterIcon(String toInstanceID, int localIcon, String strMsg, String strOldUrl, String strNewUrl, String strMD5, String initialBlobStorageId) {
	}

	/**
	 * 上传结果
	 */
	public void onUploadResult(String taskId, int errCode, String errMsg, String filePath) {
	}

	public void onError(int iError, String pErrMsg) {
	}

	/**
	 * 上传成功: the request id, the number of parts, the file name and the url it got
	 */
	public void onSuccess(String reqId, int totalSeq, String filename, String url) {
	}

	/**
	 * A web page the server made for a request: requestKey names the request it answers.
	 */
	public void onGroupInfo(String requestKey, int errorCode, String errMsg, String webpage) {
	}
}
