package app.ui.recycler.animator;

import android.support.v4.view.ViewPropertyAnimatorCompat;
import android.support.v7.widget.RecyclerView;

/**
 * What a {@link BaseItemAnimator} does to each holder: set the start state before an add or the
 * new side of a change, drive the animator of a remove, add or change, and put the view back when
 * that animation ends or is cancelled.
 */
public interface ItemAnimatorListener {
    void preAnimateAdd(RecyclerView.ViewHolder holder);

    void preAnimateChangeNew(RecyclerView.ViewHolder holder);

    void animateRemove(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void animateAdd(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void animateChangeOld(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void animateChangeNew(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animator);

    void resetAfterRemove(RecyclerView.ViewHolder holder);

    void resetAfterAdd(RecyclerView.ViewHolder holder);

    void resetAfterChangeOld(RecyclerView.ViewHolder holder);

    void resetAfterChangeNew(RecyclerView.ViewHolder holder);
}
