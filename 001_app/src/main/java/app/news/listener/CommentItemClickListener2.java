/*
 * Opens the comment input on a row tap. The input gets a reply hint built from the adapter's
 * current reply user and nick names. Long clicks are not consumed.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentActivity;

import app.info.format.FormatUtil;
import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;

public class CommentItemClickListener2 implements BaseListAdapter.ItemClickListener {
    public final NewsCommentActivity owner;

    public CommentItemClickListener2(NewsCommentActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The hint comes from the adapter's reply target, not from the tapped position, so it
        // shows whatever target the adapter holds at tap time.
        String replyHint = FormatUtil.getReplyHint(owner,
                NewsCommentActivity.getAdapter(owner).getReplyUserName(),
                NewsCommentActivity.getAdapter(owner).getReplyNickName());
        NewsCommentActivity.getBottomFragment(owner).showCommentInputWith(true, replyHint);
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long click to other handlers.
        return false;
    }
}
