/*
 * Collects RecyclerView's remove, add and change requests in pending lists and starts them all
 * together in runPendingAnimations, with each holder's view animator set up by the listener. Moves
 * jump straight to their end position. A started holder stays in running until its animator ends.
 * finish then resets the view through the listener and reports the holder finished. Once nothing
 * is pending or running, it also reports that all animations are finished. endAnimation and
 * endAnimations settle pending work at once with the same resets and reports. The listener is
 * optional; without it each animation is only a wait of its duration.
 */
package app.ui.recycler.animator;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v4.view.ViewPropertyAnimatorListener;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Item animator whose removes, adds and changes are drawn by an {@link ItemAnimatorListener};
 * moves are applied at once. Pending animations start together in runPendingAnimations.
 */
public class BaseItemAnimator extends SimpleItemAnimator {
    /**
     * Kind codes carried from start to finish so each ending calls the matching listener reset and
     * dispatch method; CHANGE_NEW is the default branch of each switch.
     */
    private static final int REMOVE = 0, ADD = 1, CHANGE_OLD = 2, CHANGE_NEW = 3;

    private ItemAnimatorListener animatorListener;
    private final List<RecyclerView.ViewHolder> pendingRemovals = new ArrayList<>();
    private final List<RecyclerView.ViewHolder> pendingAdditions = new ArrayList<>();
    private final List<RecyclerView.ViewHolder[]> pendingChanges = new ArrayList<>();
    /**
     * Holds holders whose animator has started but not yet ended; finish acts only on holders
     * still listed here.
     */
    private final List<RecyclerView.ViewHolder> running = new ArrayList<>();

    public void setAnimatorListener(ItemAnimatorListener listener) {
        this.animatorListener = listener;
    }

    /** Default durations; changes animate their own holders rather than being reused. */
    public void initAnimator() {
        setAddDuration(120);
        setRemoveDuration(120);
        setChangeDuration(250);
        setMoveDuration(250);
        setSupportsChangeAnimations(true);
    }

    @Override
    public boolean animateRemove(RecyclerView.ViewHolder holder) {
        // Settling any earlier animation first keeps a holder out of two lists at once. Returning
        // true asks RecyclerView to call runPendingAnimations.
        endAnimation(holder);
        pendingRemovals.add(holder);
        return true;
    }

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        if (animatorListener != null) {
            // The listener sets the start state here, before runPendingAnimations starts the
            // animator.
            animatorListener.preAnimateAdd(holder);
        }
        pendingAdditions.add(holder);
        return true;
    }

    @Override
    public boolean animateMove(RecyclerView.ViewHolder holder, int fromX, int fromY, int toX, int toY) {
        View view = holder.itemView;
        // Clearing the translation lets the view jump to its new place. Returning false tells
        // RecyclerView this move needs no runPendingAnimations call.
        view.setTranslationX(0);
        view.setTranslationY(0);
        dispatchMoveFinished(holder);
        return false;
    }

    @Override
    public boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder,
                                 int fromLeft, int fromTop, int toLeft, int toTop) {
        endAnimation(oldHolder);
        if (newHolder != null && newHolder != oldHolder) {
            endAnimation(newHolder);
            if (animatorListener != null) {
                animatorListener.preAnimateChangeNew(newHolder);
            }
        }
        // When RecyclerView uses one holder for both sides, the new side is stored as null. Only
        // the old-side animation then runs, and only one change is reported.
        pendingChanges.add(new RecyclerView.ViewHolder[]{oldHolder, newHolder == oldHolder ? null : newHolder});
        return true;
    }

    @Override
    public void runPendingAnimations() {
        // Removals start first, then changes, then additions, all in the same pass with no delay
        // between groups.
        for (RecyclerView.ViewHolder holder : pendingRemovals) {
            start(holder, REMOVE, getRemoveDuration());
        }
        pendingRemovals.clear();
        for (RecyclerView.ViewHolder[] change : pendingChanges) {
            start(change[0], CHANGE_OLD, getChangeDuration());
            if (change[1] != null) {
                start(change[1], CHANGE_NEW, getChangeDuration());
            }
        }
        pendingChanges.clear();
        for (RecyclerView.ViewHolder holder : pendingAdditions) {
            start(holder, ADD, getAddDuration());
        }
        pendingAdditions.clear();
    }

    private void start(final RecyclerView.ViewHolder holder, final int kind, long duration) {
        // ViewCompat.animate returns the animator kept for this view, so the listener's property
        // calls and the end listener below all act on the one animation.
        final ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.itemView).setDuration(duration);
        // The holder is added before the animation starts, so isRunning is already true while it
        // plays.
        running.add(holder);
        if (animatorListener != null) {
            switch (kind) {
                case REMOVE: animatorListener.animateRemove(holder, animator); break;
                case ADD: animatorListener.animateAdd(holder, animator); break;
                case CHANGE_OLD: animatorListener.animateChangeOld(holder, animator); break;
                default: animatorListener.animateChangeNew(holder, animator); break;
            }
        }
        animator.setListener(new ViewPropertyAnimatorListener() {
            @Override
            public void onAnimationStart(View view) {
            }

            @Override
            public void onAnimationEnd(View view) {
                // The view's animator is reused by later animations on the same view, so its
                // listener is cleared before finish to stop it firing for them.
                animator.setListener(null);
                finish(holder, kind);
            }

            @Override
            public void onAnimationCancel(View view) {
            }
        }).start();
    }

    private void finish(RecyclerView.ViewHolder holder, int kind) {
        // Returns false when endAnimation or endAnimations has already dropped the holder, so a
        // late end does not reset or report it a second time.
        if (!running.remove(holder)) {
            return;
        }
        if (animatorListener != null) {
            switch (kind) {
                case REMOVE: animatorListener.resetAfterRemove(holder); break;
                case ADD: animatorListener.resetAfterAdd(holder); break;
                case CHANGE_OLD: animatorListener.resetAfterChangeOld(holder); break;
                default: animatorListener.resetAfterChangeNew(holder); break;
            }
        }
        switch (kind) {
            case REMOVE: dispatchRemoveFinished(holder); break;
            case ADD: dispatchAddFinished(holder); break;
            case CHANGE_OLD: dispatchChangeFinished(holder, true); break;
            default: dispatchChangeFinished(holder, false); break;
        }
        // The last holder to finish triggers the single all-finished report.
        if (!isRunning()) {
            dispatchAnimationsFinished();
        }
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder holder) {
        // Stops any animation already running on the view; pending holders are then reset and
        // reported finished without animating.
        ViewCompat.animate(holder.itemView).cancel();
        if (pendingRemovals.remove(holder)) {
            if (animatorListener != null) {
                animatorListener.resetAfterRemove(holder);
            }
            dispatchRemoveFinished(holder);
        }
        if (pendingAdditions.remove(holder)) {
            if (animatorListener != null) {
                animatorListener.resetAfterAdd(holder);
            }
            dispatchAddFinished(holder);
        }
        // Walks backwards so that removing index i leaves the earlier indexes valid; a change
        // matching either holder settles both of its sides.
        for (int i = pendingChanges.size() - 1; i >= 0; i--) {
            RecyclerView.ViewHolder[] change = pendingChanges.get(i);
            if (change[0] == holder || change[1] == holder) {
                pendingChanges.remove(i);
                endChange(change);
            }
        }
        running.remove(holder);
    }

    private void endChange(RecyclerView.ViewHolder[] change) {
        if (animatorListener != null) {
            animatorListener.resetAfterChangeOld(change[0]);
        }
        dispatchChangeFinished(change[0], true);
        if (change[1] != null) {
            if (animatorListener != null) {
                animatorListener.resetAfterChangeNew(change[1]);
            }
            dispatchChangeFinished(change[1], false);
        }
    }

    @Override
    public void endAnimations() {
        // Iterates over copies because endAnimation removes holders from the lists being walked.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingRemovals)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(pendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder[] change : new ArrayList<>(pendingChanges)) {
            endChange(change);
        }
        pendingChanges.clear();
        // Running animations are cancelled, then running is emptied so a late onAnimationEnd finds
        // nothing left to finish.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(running)) {
            ViewCompat.animate(holder.itemView).cancel();
        }
        running.clear();
        dispatchAnimationsFinished();
    }

    @Override
    public boolean isRunning() {
        // True while any holder is pending or has a started animation that has not finished.
        return !pendingRemovals.isEmpty() || !pendingAdditions.isEmpty() || !pendingChanges.isEmpty()
                || !running.isEmpty();
    }
}
