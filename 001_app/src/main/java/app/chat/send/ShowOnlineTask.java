/*
 * Queued by DiceGameManager.notifyDiceReset, it tells a DiceGameListener about a dice reset by
 * calling onDiceReset with no arguments.
 */
package app.chat.send;

import app.listener.chat.DiceGameListener;
import app.task.listener.ListenerTask;

public class ShowOnlineTask extends ListenerTask<DiceGameListener> {
    public final DiceGameManager owner;

    public ShowOnlineTask(DiceGameManager owner) {
        this.owner = owner;
    }

    @Override
    public void notifyListener(DiceGameListener diceGameListener) throws Exception {
        diceGameListener.onDiceReset();
    }
}
