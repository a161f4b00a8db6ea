package com.syvitia.im.core.callback2;

import com.syvitia.im.core.callback.CallbackMarker;

/**
 * Contact listener: each change arrives as an int event code plus the user name it concerns.
 */
public interface ContactCallback extends CallbackMarker 
{
		
	/**
	 * 联系人相关变化通知
	 * @param nEvent 通知事件
	 * @param szUserName 事件相关用户名
	 */
	public void onContactUpdate(int nEvent, String szUserName);
	
	/**
	 * 联系人同步通知
	 */
	public void onContactSync();
}
