/*
 * Handles a tap on the header comment by opening the bottom input for a reply to that comment,
 * with a hint built from its author's names.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentBottomFragment;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import app.info.format.FormatUtil;

public class CommentReplyClickListener2 implements View.OnClickListener {
    public final CommentViewCallback viewCallback;

    public CommentReplyClickListener2(CommentViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public void onClick(View v) {
        // 重置回复目标哦
        NewsCommentMoreReplyActivity.getCommentAdapter(this.viewCallback.activity).clearReplyTarget();
        // The reply target is cleared before the input opens, as onReplyAdded also does after a
        // post.
        NewsCommentBottomFragment fragment = NewsCommentMoreReplyActivity.getBottomFragment(this.viewCallback.activity);
        // The hint comes from FormatUtil.getReplyHint with the stored comment's user name and
        // nickname.
        fragment.showCommentInputWith(true,
                FormatUtil.getReplyHint(this.viewCallback.activity,
                        NewsCommentMoreReplyActivity.getComment(this.viewCallback.activity).pcUserName,
                        NewsCommentMoreReplyActivity.getComment(this.viewCallback.activity).pcNickName));
    }
}
