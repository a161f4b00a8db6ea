/*
 * Performs one flipImage step on its animator when posted, used for the delayed next turn.
 */
package app.chat.forward;

public class FlipDelayedRunnable implements Runnable {
    public final ViewFlipAnimator flipper;

    public FlipDelayedRunnable(ViewFlipAnimator flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        flipper.flipImage();
    }
}
