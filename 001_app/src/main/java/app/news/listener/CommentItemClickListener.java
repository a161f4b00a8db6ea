/*
 * Handles a tap on a reply row by opening the bottom comment input with a reply hint built from
 * the adapter's current reply-to user name and nickname. Long presses are left unhandled.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import com.syvitia.app.framework.lm.ui.widget.recyclerview.BaseListAdapter;
import app.info.format.FormatUtil;

public class CommentItemClickListener implements BaseListAdapter.ItemClickListener {
    public final NewsCommentMoreReplyActivity activity;

    public CommentItemClickListener(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        NewsCommentBottomFragment fragment = NewsCommentMoreReplyActivity.getBottomFragment(activity);
        // The position argument is unused; the hint comes from whatever reply target the adapter
        // holds when the click arrives.
        fragment.showCommentInputWith(true,
                FormatUtil.getReplyHint(activity, NewsCommentMoreReplyActivity.getCommentAdapter(activity).getReplyToUserName(),
                        NewsCommentMoreReplyActivity.getCommentAdapter(activity).getReplyToNickName()));
    }

    @Override
    public boolean onItemLongClick(int position) {
        // Returning false leaves the long press unconsumed.
        return false;
    }
}
