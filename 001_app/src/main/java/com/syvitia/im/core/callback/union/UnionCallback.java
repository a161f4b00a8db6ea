package com.syvitia.im.core.callback.union;

/**
 * Unlike the adapter classes, this does not extend CallbackMarker, so implementers must supply
 * every method themselves.
 */
public interface UnionCallback {
	/**设置已加载回调*/
	void onUnionLoaded();
	
	/**加入、退出多人会话通知
	 * @param nJoinResult
	 * @param szTitle
	 * @param szIcon
	 * @param nUnionID
	 * @param szUserName*/
	void onUnionChanged(int nJoinResult, String szTitle, String szIcon, long nUnionID, String szUserName, String szNickName, String szByUserName);
	/**多人会话新成员加入
	 * @param nUnionID*/
	boolean onMemberAdded(long nUnionID, String szUserName, String szNickName);
	/**多人会话成员删除
	 * @param nUnionID*/
	boolean onMemberRemoved(long nUnionID, String szUserName, String szNickName);
}
