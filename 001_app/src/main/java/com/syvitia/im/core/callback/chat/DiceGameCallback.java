package com.syvitia.im.core.callback.chat;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;
import com.syvitia.im.core.callback.CallbackMarker;

/**
 * 
 * 骰子游戏事件回调处理类
 *
 */
public interface DiceGameCallback extends CallbackMarker {

	/**
	 * Implementers must define all three dice events; this interface has no default bodies.
	 */
	void onDiceResult(long createRet, String errMsg, String groupId, String playerUserName, String playerAliasName, long playerId, String winnerUserName, DiceGameMemberInfo gameMemberInfo);

	void onDiceStarted(String userName, String msgData);

	void onDiceReply(String msgData);
}
