/*
 * Fades chat rows in and out through BaseItemAnimator hooks. Added rows and a change's new view
 * start at alpha 0 and animate to 1, while removed rows and a change's old view animate to 0. The
 * reset hooks then restore full alpha.
 */
package chat.message.adapter;

import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPropertyAnimatorCompat;

import android.support.v7.widget.RecyclerView;

import app.ui.recycler.animator.BaseItemAnimator;
import app.ui.recycler.animator.ItemAnimatorListener;

public class ChatItemAnimator extends BaseItemAnimator implements ItemAnimatorListener {

    public ChatItemAnimator() {
        super();

        // Registers this class as the hook listener before initAnimator is called.
        setAnimatorListener(this);
        initAnimator();
    }

    @Override
    public void preAnimateChangeNew(RecyclerView.ViewHolder holder) {
        // Starts a change's new view transparent so animateChangeNew can fade it up to 1.
        ViewCompat.setAlpha(holder.itemView, 0.0f);
    }

    @Override
    public void animateRemove(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorCompat) {
        // Removed rows fade to 0, and resetAfterRemove puts alpha back to 1 for reuse.
        animatorCompat.alpha(0.0f);
    }

    @Override
    public void animateAdd(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorCompat) {
        animatorCompat.alpha(1.0f);
    }

    @Override
    public void animateChangeNew(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorCompat) {
        animatorCompat.alpha(1.0f);
    }

    @Override
    public void animateChangeOld(RecyclerView.ViewHolder holder, ViewPropertyAnimatorCompat animatorCompat) {
        animatorCompat.alpha(0.0f);
    }

    @Override
    public void resetAfterChangeOld(RecyclerView.ViewHolder holder) {
        // Every reset hook passes 1 to ViewCompat.setAlpha on the item view, so a recycled view starts from 1
        // whichever animation ran last.
        ViewCompat.setAlpha(holder.itemView, 1.f);
    }

    @Override
    public void resetAfterAdd(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1.f);
    }

    @Override
    public void resetAfterRemove(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1.f);
    }

    @Override
    public void preAnimateAdd(RecyclerView.ViewHolder holder) {
        // Pairs with animateAdd: a new row starts invisible and fades up to 1.
        ViewCompat.setAlpha(holder.itemView, 0.0f);
    }

    @Override
    public void resetAfterChangeNew(RecyclerView.ViewHolder holder) {
        ViewCompat.setAlpha(holder.itemView, 1.f);
    }
}
