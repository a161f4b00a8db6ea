/*
 * Opens the profile page of the header comment's author when its avatar is tapped.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsCommentMoreReplyActivity;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class AvatarClickListener implements View.OnClickListener {
    public final CommentViewCallback viewCallback;

    public AvatarClickListener(CommentViewCallback viewCallback) {
        this.viewCallback = viewCallback;
    }

    @Override
    public void onClick(View v) {
        NewsCommentMoreReplyActivity newsCommentMoreReplyActivity = this.viewCallback.activity;
        // The user name is read from the activity's stored comment at tap time, so a later
        // setComment changes which profile opens; 125 and the empty string are passed as given.
        ProfileRouter.openProfile(newsCommentMoreReplyActivity, NewsCommentMoreReplyActivity.getComment(newsCommentMoreReplyActivity).pcUserName, 125, "");
    }
}
