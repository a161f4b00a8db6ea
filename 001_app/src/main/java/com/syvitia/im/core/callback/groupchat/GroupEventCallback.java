package com.syvitia.im.core.callback.groupchat;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * Group event listener; onGroupSync takes no arguments and only signals that the list changed.
 */
public interface GroupEventCallback extends CallbackMarker {

	/**
	 * 多人会话事件
	 * @param nEvent 事件
	 * @param szUserName 用户
	 */
	void onGroupEvent(int nEvent, String szUserName);
	
	/**
	 * 多人会话列表更新
	 */
	void onGroupSync();
}
