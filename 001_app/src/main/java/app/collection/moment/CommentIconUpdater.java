/*
 * Runnable that plays a pulse-then-fade-in animation on the holder's comment icon when the comment
 * post and icon exist. It then always marks the holder's comment animation as done.
 */
package app.collection.moment;

import app.sns.moment.anim.ViewAnimUtils;

/**
 * 点击后，Post3_1 Delay 动画更新
 *
 */
public class CommentIconUpdater implements Runnable {

    public final MomentCollectionHolder holder;

    public CommentIconUpdater(MomentCollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.commentPost != null && holder.commentPost.getIvComment() != null) {
            ViewAnimUtils.pulseThenFadeIn(holder.commentPost.getIvComment());
        }
        MomentCollectionHolder.setCommentAnimated(holder, true);
    }
}
