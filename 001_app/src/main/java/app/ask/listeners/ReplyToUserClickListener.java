/*
 * Click handler bound to one comment: a tap opens the profile of that comment's author through
 * ProfileRouter, using the reply listener's activity as context.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.im.core.model.AskCommentInfo;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ReplyToUserClickListener implements View.OnClickListener {
    public final AskCommentReplyListener listener;
    public final AskCommentInfo binder;

    public ReplyToUserClickListener(AskCommentReplyListener askCommentReplyListener, AskCommentInfo commentInfo) {
        listener = askCommentReplyListener;
        binder = commentInfo;
    }

    @Override
    public void onClick(View v) {
        ProfileRouter.openProfile(listener.activity, binder.pcUserName, 125, "");
    }
}
