package com.syvitia.im.core.callback2;

import com.syvitia.android.im.core.model.SKBuiltinString_t;
import com.syvitia.im.core.callback.CallbackMarker;

/**
 * Delivers query results for one conversation; the count arrives as its own argument beside the
 * message array.
 */
public interface ChatCallback extends CallbackMarker
{

	/**
	 * 查询消息结果回调
	 * @param nEvent 通知事件
	 * @param szUserName 会话对象
	 * @param nMsgCount 消息数量
	 * @param pMsgArray 消息列表
	 */
	void onMessageList(int nEvent, String szUserName, long nMsgCount, SKBuiltinString_t[] pMsgArray);
	
}
