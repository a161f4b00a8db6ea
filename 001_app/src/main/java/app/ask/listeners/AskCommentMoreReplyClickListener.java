/*
 * Click handler on the more-replies screen that opens the content's detail view through
 * SnsDetailLauncher.openDetailDefault, using the owner's contentId.
 */
package app.ask.listeners;

import android.view.View;

import com.syvitia.android.fenbevo.ui.ask.AskCommentMoreReplyActivity;

import app.moment.ui.SnsDetailLauncher;

public class AskCommentMoreReplyClickListener implements View.OnClickListener {

    public final AskCommentMoreReplyActivity owner;

    public AskCommentMoreReplyClickListener(AskCommentMoreReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        SnsDetailLauncher.openDetailDefault(owner, owner.contentId);
    }

}
