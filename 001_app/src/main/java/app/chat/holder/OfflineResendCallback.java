/*
 * Completion listener for a dice roll started by DiceRollRunnable. It ignores the result bitmap,
 * sets offlineBefore on the rolled message and writes that flag to the chat database, keyed by
 * chat partner and client message id. DiceMessageHolder then shows the stored result on later
 * binds.
 */
package app.chat.holder;

import android.graphics.Bitmap;

import com.syvitia.android.fenbevo.ui.widget.DiceFrame;

import app.resources.strings.CoreProvider;

public class OfflineResendCallback implements DiceFrame.DiceResultListener {
    public final DiceRollRunnable diceRollRunnable;

    public OfflineResendCallback(DiceRollRunnable diceRollRunnable) {
        this.diceRollRunnable = diceRollRunnable;
    }

    @Override
    public void onResult(Bitmap result) {
        diceRollRunnable.message.setOfflineBefore(true);
        CoreProvider.getInstance().getChatDBHelper().updateOfflineBefore(diceRollRunnable.message.getChatFriend(), diceRollRunnable.message.getClientMsgID(), diceRollRunnable.message.getOfflineBefore(), -1);
    }
}
