/*
 * Fades RecyclerView rows in and out by opacity. The animator acts as its own
 * ItemAnimationCallback, so BaseItemAnimator calls back into this class for each add, remove and
 * change. Each "pre" hook sets a row's alpha to 0 before it enters. Each "animate" hook passes
 * 0.0F or 1.0F to the object it is given. Each "end" hook sets alpha back to 1.
 */
package com.syvitia.android.fenbevo.ui.chat.adapter;

import android.support.v4.view.ah;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.BaseItemAnimator;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback;

public final class AlphaItemAnimator extends BaseItemAnimator implements ItemAnimationCallback {

    /**
     * Both inherited fields are set in the constructor, so they are in place before any animation
     * can run on this instance.
     */
    public AlphaItemAnimator() {
        animationCallback = this;
        callbackEnabled = true;
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void animateRemove(RecyclerView.ViewHolder viewHolder, ah animation) {
        // Removal and the old view of a change pass 0.0F. Adds and the new view of a change pass
        // 1.0F.
        animation.w(0.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void onRemoveEnd(RecyclerView.ViewHolder viewHolder) {
        // The end hooks restore alpha to 1.0F because RecyclerView reuses holder views. A row left
        // at 0 would show up blank when it is bound to another message.
        ViewCompat.setAlpha(viewHolder.itemView, 1.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void preAnimateAdd(RecyclerView.ViewHolder viewHolder) {
        // A new row starts fully transparent, so the following animateAdd call moves it from 0 to
        // 1.0F.
        ViewCompat.setAlpha(viewHolder.itemView, 0.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void animateAdd(RecyclerView.ViewHolder viewHolder, ah animation) {
        animation.w(1.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void onAddEnd(RecyclerView.ViewHolder viewHolder) {
        ViewCompat.setAlpha(viewHolder.itemView, 1.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void animateChangeOld(RecyclerView.ViewHolder viewHolder, ah animation) {
        animation.w(0.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void onChangeOldEnd(RecyclerView.ViewHolder viewHolder) {
        ViewCompat.setAlpha(viewHolder.itemView, 1.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void preAnimateChangeNew(RecyclerView.ViewHolder viewHolder) {
        // The incoming view of a change starts at 0 for the same reason as an added row.
        // animateChangeNew then takes it to 1.0F.
        ViewCompat.setAlpha(viewHolder.itemView, 0.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void animateChangeNew(RecyclerView.ViewHolder viewHolder, ah animation) {
        animation.w(1.0F);
    }

    @Override // com.syvitia.app.framework.lm.ui.widget.recyclerview.animator.ItemAnimationCallback
    public final void onChangeNewEnd(RecyclerView.ViewHolder viewHolder) {
        ViewCompat.setAlpha(viewHolder.itemView, 1.0F);
    }

}
