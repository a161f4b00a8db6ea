/*
 * Delivers the notice text built by DiceGameManager.parseContent to a DiceGameListener through
 * onDiceNotice.
 */
package app.chat.send;

import app.listener.chat.DiceGameListener;
import app.task.listener.ListenerTask;

public class ChatTextTask extends ListenerTask<DiceGameListener> {
    public final DiceGameManager owner;
    public final StringBuilder textBuilder;

    public ChatTextTask(DiceGameManager owner, StringBuilder notice) {
        this.owner = owner;
        this.textBuilder = notice;
    }

    @Override
    public void notifyListener(DiceGameListener diceGameListener) throws Exception {
        // The builder is turned into a string only at delivery, so the string includes anything
        // appended before then.
        diceGameListener.onDiceNotice(textBuilder.toString());
    }
}
