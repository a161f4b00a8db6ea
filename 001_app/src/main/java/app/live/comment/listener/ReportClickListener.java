/*
 * On click, opens the profile of the top comment's author through ProfileRouter, passing the
 * author's user name together with the constant 125 and an empty string.
 */
package app.live.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;
import com.syvitia.android.fenbevo.ui.live.comment.VideoCommentMoreReplyActivity;

public class ReportClickListener implements View.OnClickListener {

    public final ReplyCommentListener owner;

    public ReportClickListener(ReplyCommentListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        ProfileRouter.openProfile(owner.activity, VideoCommentMoreReplyActivity.getComment(owner.activity).pcUserName, 125, "");
    }
}
