/*
 * Queued by DiceGameManager.updateChatRemark, this task passes a user name and a chat id to a
 * DiceGameListener's onDiceRolled callback when the task is delivered.
 */
package app.chat.send;

import app.listener.chat.DiceGameListener;
import app.task.listener.ListenerTask;

public class ChatRemarkTask extends ListenerTask<DiceGameListener> {
    public final DiceGameManager owner;
    public final String userName;
    public final String chatId;

    public ChatRemarkTask(DiceGameManager owner, String userName, String chatId) {
        this.owner = owner;
        this.userName = userName;
        this.chatId = chatId;
    }

    @Override
    public void notifyListener(DiceGameListener diceGameListener) throws Exception {
        // Arguments go in the order user name, then chat id.
        diceGameListener.onDiceRolled(userName, chatId);
    }
}
