package com.syvitia.im.core.callback.union;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.dao.model.UnionInfo;
import com.syvitia.im.core.dao.model.UnionMemberInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * No-op defaults for union events, so subclasses override only what they use. It declares
 * onUnionChanged and onUnionLoaded with UnionCallback's signatures but does not implement that
 * interface.
 */
public class UnionCallbackAdapter implements CallbackMarker {
	
	public void onUnionListLoaded(List<UnionInfo> lstUnionInfo) {
	}
	
	/**
	 * The parameter is ArrayList, not List, so an override must use ArrayList exactly; a List
	 * parameter would overload instead.
	 */
	public void onMemberListLoaded(ArrayList<UnionMemberInfo> lstUnionMemberInfo) {
	}
	
	/**
	 * 多人会话更新
	 * @param nEvent
	 * @param nUnionID
	 * @param nTime*/
	public void onUnionUpdated(int nEvent, long nUnionID, long nTime) {
	}
	
	/**
	 * 多人会话设置项更新
	 * @param nUnionID  多人会话ID
	 * @param nTime 修改时间
	 * @param szUpdateKey 项目名
	 * @param szUpdateValue 值*/
	public void onUnionSettingUpdated(int nEvent, long nUnionID, long nTime, String szUpdateKey, String szUpdateValue) {
	}
	
	/**
	 * 多人会话成员通知
	 * @param nEvent  操作类型
	 * @param szUnionId  多人会话ID
	 * @param szUserName 成员userName
	 * @param szNickName 成员nickName*/
	public void onUnionMemberChanged(int nEvent, String szUnionId, String szUserName, String szNickName) {
	}
	
	/**
	 * @param lstIds
	 * @param lBeginNotix*/
	public void onUnionFlagsUpdated(ArrayList<Long> lstIds, List<Boolean> lBeginNotix) {
	}
	
	/**加入、退出多人会话通知
	 * @param nJoinResult
	 * @param szTitle
	 * @param szIcon
	 * @param nUnionID
	 * @param szUserName*/
	public void onUnionChanged(int nJoinResult, String szTitle, String szIcon, long nUnionID, String szUserName, String szNickName, String szByUserName) {
	}
	
	/**设置已加载回调*/
	public void onUnionLoaded() {
	}
	
	/**设置已重置回调*/
	public void onUnionReset() {
	}
	
	/**
	 * @param nEvent 操作类型
	 * @param nChattypeId ID类型
	 * @param srcId 操作源ID
	 * @param dstId 当前操作ID*/
	public void onChatRelationChanged(int nEvent, int nChattypeId, String srcId, long dstId) {
	}
	
	/**新增公告
	 * @param timeStamp 时间戳
	 * @param szNoticeConext 公告内容*/
	public void onNoticeAdded(String timeStamp, String szNoticeConext) {
		
	}
	
	/**删除公告
	 * @param timeStamp 时间戳
	 * @param szNoticeConext 公告内容*/
	public void onNoticeRemoved(String timeStamp, String szNoticeConext) {
		
	}

	public void onUnionsRemoved(ArrayList<Long> unionIds, List<Boolean> flags) {
	}

	public void onMemberStatusChanged(ArrayList<Long> roomIds, List<Boolean> flags) {
	}

	public void onUnionMembersChanged(ArrayList<UnionMemberInfo> members) {
	}

	public void onUnionGameSet(int code, long unionId, long editFlag, String gameId, String gameName) {
	}

	public void onUnionResult(int errCode, long versionId, long optLastVer, String url, String path) {
	}

	public void onSendResult(int errCode, int sendType, String sendContent, long cmdSeq) {
	}

	public void onChatRoomPhotoUploaded(int ret, String localImgUrl, String bigImgUrl, String smallImgUrl) {
	}
}
