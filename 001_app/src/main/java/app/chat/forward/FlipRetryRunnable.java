/*
 * Retries starting the flip loop once posted, unless the animator was cancelled in the meantime.
 */
package app.chat.forward;

public class FlipRetryRunnable implements Runnable {
    public final ViewFlipAnimator flipper;

    public FlipRetryRunnable(ViewFlipAnimator flipper) {
        this.flipper = flipper;
    }

    @Override
    public void run() {
        if (ViewFlipAnimator.isCancelled(flipper)) {
            return;
        }

        ViewFlipAnimator.tryStartFlipStatic(flipper);
    }
}
