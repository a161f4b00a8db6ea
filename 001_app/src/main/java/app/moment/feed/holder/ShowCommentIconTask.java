/*
 * Runnable that plays a pulse-then-fade-in on the bottom bar's comment icon when both exist. It
 * sets isCommentShown even when no icon was animated.
 */
package app.moment.feed.holder;

import app.sns.moment.anim.ViewAnimUtils;

public class ShowCommentIconTask implements Runnable {

    private final MomentPostHolder holder;

    public ShowCommentIconTask(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.bottomBar != null && holder.bottomBar.getIvComment() != null) {
            ViewAnimUtils.pulseThenFadeIn(holder.bottomBar.getIvComment());
        }
        holder.isCommentShown = true;
    }
}
