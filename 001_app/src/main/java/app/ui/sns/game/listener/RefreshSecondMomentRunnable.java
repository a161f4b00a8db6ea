/*
 * Performs the same removal as RefreshFirstMomentRunnable, but is posted from the branch for
 * moments whose type is not 102.
 */
package app.ui.sns.game.listener;

public class RefreshSecondMomentRunnable implements Runnable {
    public final DeleteMomentClickListener outer;

    public RefreshSecondMomentRunnable(DeleteMomentClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.fragment.adapter.removeMoment(outer.moment);
    }
}
