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
	 * Implementers define the update and start events; the others are empty unless overridden.
	 */
	void onDiceGameUpdate(long roomId, String diceGameId, String betPoints, String curPoints, String memberName, long createTime, String memberKey, DiceGameMemberInfo profile);

	void onDiceGameStart(String diceGameId, String memberKey);

	default void onChatroomUsernames(String usernames) {
	}

	/** The dice game with this id has ended (the dice screens' hook). */
	default void onDiceGameEnd(String diceGameId) {
	}
}
