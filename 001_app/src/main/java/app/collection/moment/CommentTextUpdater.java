/*
 * Runnable that makes the holder's comment text view visible and sets it to the comment label. It
 * does nothing when the comment post or its text view is missing.
 */
package app.collection.moment;

import android.view.View;

import com.syvitia.android.pelvobex.R;

/**
 * 更新Post3_1文字
 *
 */
public class CommentTextUpdater implements Runnable {
    public final MomentCollectionHolder holder;

    public CommentTextUpdater(MomentCollectionHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.commentPost != null && holder.commentPost.getTvComment() != null) {
            holder.commentPost.getTvComment().setVisibility(View.VISIBLE);
            holder.commentPost.getTvComment().setText(R.string.post_txt_comment);
        }
    }
};
