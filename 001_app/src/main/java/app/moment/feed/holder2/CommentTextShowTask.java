/*
 * Third step of a post's like sequence, posted 1300 ms after the animation starts. It shows the
 * comment text view with a fixed string resource, and does nothing when the comment bar or its
 * text view is absent.
 */
package app.moment.feed.holder2;

import android.view.View;

import com.syvitia.android.pelvobex.R;

public class CommentTextShowTask implements Runnable {
    public final MomentPostViewHolder holder;

    public CommentTextShowTask(MomentPostViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.commentPostView != null) {
            if (holder.commentPostView.getTvComment() != null) {
                holder.commentPostView.getTvComment().setVisibility(View.VISIBLE);
                holder.commentPostView.getTvComment().setText(R.string.post_txt_comment);
            }
        }
    }
}
