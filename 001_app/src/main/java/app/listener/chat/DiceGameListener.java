/*
 * Callbacks for a dice game inside a chat: a member joining with a dice value and member details,
 * a roll, a reset and a notice for a chat.
 */
package app.listener.chat;

import com.syvitia.android.im.core.model.DiceGameMemberInfo;

import app.listener.Listener;

public interface DiceGameListener extends Listener
{

     void onDiceJoin(long ret, String ext, String chatId, String account, String userName, long diceValue, String extInfo, DiceGameMemberInfo memberInfo);

    void onDiceRolled(String extInfo, String chatId);

    void onDiceReset();

    void onDiceNotice(String chatId);
}
