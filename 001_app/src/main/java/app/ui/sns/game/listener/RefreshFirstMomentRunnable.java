/*
 * Posted to the adapter's handler to remove the outer listener's moment, after a found comment is
 * submitted.
 */
package app.ui.sns.game.listener;

public class RefreshFirstMomentRunnable implements Runnable {
    public final DeleteMomentClickListener outer;

    public RefreshFirstMomentRunnable(DeleteMomentClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.adapter.removeMoment(outer.moment);
    }
}
