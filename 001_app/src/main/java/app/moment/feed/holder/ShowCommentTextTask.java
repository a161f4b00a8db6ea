/*
 * Runnable that makes the bottom bar's comment text visible and sets it to the post_txt_comment
 * string. It does nothing when the bar or its text view is missing.
 */
package app.moment.feed.holder;

import android.view.View;

import com.syvitia.android.pelvobex.R;

public class ShowCommentTextTask implements Runnable {

    private final MomentPostHolder holder;

    public ShowCommentTextTask(MomentPostHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        if (holder.bottomBar != null && holder.bottomBar.getTvComment() != null) {
            holder.bottomBar.getTvComment().setVisibility(View.VISIBLE);
            holder.bottomBar.getTvComment().setText(R.string.post_txt_comment);
        }
    }
}
