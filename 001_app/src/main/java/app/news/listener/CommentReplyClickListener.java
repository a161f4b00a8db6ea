/*
 * Opens the item that the comment thread belongs to. Info type 1 opens the special detail screen,
 * but only when the network check passes; any other type goes to the info detail screen through
 * NewsNavigator. Both use the screen's news id.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;
import com.syvitia.android.fenbevo.ui.special.SpecialDetailActivity;

public class CommentReplyClickListener implements View.OnClickListener {

    public final NewsCommentMoreReplyActivity activity;

    public CommentReplyClickListener(NewsCommentMoreReplyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (NewsCommentMoreReplyActivity.getInfoType(activity) == 1) {
            if (activity.checkNetwork(true)) {
                SpecialDetailActivity.start(activity, NewsCommentMoreReplyActivity.getNewsId(activity));
            }
        } else {
            NewsNavigator.openInfoDetail(activity, NewsCommentMoreReplyActivity.getNewsId(activity));
        }
    }
}
