/*
 * Opens the full reply list for a comment, picking the article or the video reply screen by the
 * adapter's sourceType. A login prompt comes first whenever loginIfEnabled takes over the tap.
 */
package app.news.adapter;

import android.view.View;

import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import app.login.tips.LoginTipsManager;

public class MoreReplyClickListener implements View.OnClickListener {

    public final NewsCommentAdapter.CommentViewHolder holder;
    public final NewsCommentAdapter adapter;

    public MoreReplyClickListener(NewsCommentAdapter.CommentViewHolder holder,NewsCommentAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {

        // A true result means the login flow handled the tap, so no reply screen is opened.
        if(LoginTipsManager.getInstance().loginIfEnabled(adapter.mContext))
            return;

        // Only sourceType 0 and 1 are handled, and any other value makes the tap do nothing. The
        // article screen gets newsId and infoType, the video screen gets roomId and videoId, and
        // both receive the comment id and sourceTag.
        if (adapter.sourceType == 0) {

            NewsCommentMoreReplyActivity.start(adapter.mContext,adapter.newsId,adapter.infoType,adapter.getItems().get(holder.position).iCommentId,null,null,adapter.sourceTag,0);
        } else if(adapter.sourceType == 1) {

            VideoCommentMoreReplyActivity.start(adapter.mContext,adapter.roomId,adapter.videoId,adapter.getItems().get(holder.position).iCommentId,null,null,adapter.sourceTag,0);
        }
    }
}
