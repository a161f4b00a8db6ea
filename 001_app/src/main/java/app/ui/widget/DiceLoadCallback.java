/*
 * Bolts continuation that runs after a dice load task. It marks the dice frame's result as ready.
 * Only when the frame is in fixed-time mode does it report the static face for the bet result to
 * an optional listener and then show that face.
 */
package app.ui.widget;

import com.syvitia.android.fenbevo.ui.widget.DiceFrame;

import bolts.Continuation;
import bolts.Task;

public class DiceLoadCallback implements Continuation<Void, Void> {
    public final DiceFrame diceFrame;
    public final DiceFrame.DiceResultListener listener;

    public DiceLoadCallback(DiceFrame diceFrame2, DiceFrame.DiceResultListener listener2) {
        this.diceFrame = diceFrame2;
        this.listener = listener2;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        DiceFrame.setResultReady(this.diceFrame, true);
        // Outside fixed-time mode only the ready flag changes, and no face is shown here.
        if (!DiceFrame.isFixedTime(this.diceFrame)) {
            return null;
        }
        if (this.listener != null) {
            this.listener.onResult(this.diceFrame.getStaticFace(DiceFrame.getBetResult(this.diceFrame)));
        }
        this.diceFrame.showFace(DiceFrame.getBetResult(this.diceFrame));
        return null;
    }
}
