/*
 * A Bolts continuation that runs after a dice task completes. If the frame's fixedTime flag is
 * set, it notifies the optional stop listener, shows the stored face and logs it; otherwise it
 * does nothing. It always returns null.
 */
package com.syvitia.android.fenbevo.ui.widget;

import bolts.Continuation;
import bolts.Task;
import app.util.Logger;

public final class DiceFrame$1 implements Continuation {
    final DiceFrame frame;
    final int face;

    public DiceFrame$1(DiceFrame frame, DiceFrame.DiceStopListener stopListener, int face) {
        this.frame = frame;
        this.stopListener = stopListener;
        this.face = face;
    }

    @Override
    public final Object then(Task task) throws Exception {
        if (this.frame.fixedTime) {
            if (stopListener != null) {
                stopListener.onDiceStop();
            }
            this.frame.showFace(face);
            Logger.log("Dice stop " + face);
        }
        return null;
    }

    final DiceFrame.DiceStopListener stopListener;
}
