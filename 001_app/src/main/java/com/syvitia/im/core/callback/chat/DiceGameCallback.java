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
	void onDiceGameUpdate(long roomId, String diceGameId, String betPoints, String curPoints, String memberName, long createTime, String memberKey, DiceGameMemberInfo profile);

	void onDiceGameStart(String diceGameId, String memberKey);

	void onChatroomUsernames(String usernames);
}
