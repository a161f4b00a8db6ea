/*
 * Runnable posted by DiceMessageHolder. It starts the DiceFrame roll toward the message length
 * value and passes an OfflineResendCallback that records when the roll has completed.
 */
package app.chat.holder;

import com.syvitia.im.core.dao.model.ChatMsg;

public class DiceRollRunnable implements Runnable {
    public final DiceMessageHolder holder;
    public final ChatMsg message;

    public DiceRollRunnable(DiceMessageHolder holder, ChatMsg message) {
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void run() {
        holder.diceFrame.roll(message.getLength(), new OfflineResendCallback(this));
    }
}
