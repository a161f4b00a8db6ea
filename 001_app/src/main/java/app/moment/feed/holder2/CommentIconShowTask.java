/*
 * Second step of a post's like sequence, run on likeAnimView 300 ms after the animation starts. It
 * pulses then fades in the comment icon when that view exists, and always sets the holder's
 * pendingComment flag.
 */
package app.moment.feed.holder2;

import app.sns.moment.anim.ViewAnimUtils;

public class CommentIconShowTask implements Runnable {
    public final MomentPostViewHolder holder;

    public CommentIconShowTask(MomentPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.commentPostView != null) {
            if (holder.commentPostView.getIvComment() != null) {
                ViewAnimUtils.pulseThenFadeIn(holder.commentPostView.getIvComment());
            }
        }
        MomentPostViewHolder.setPendingComment(holder, true);
    }
}
