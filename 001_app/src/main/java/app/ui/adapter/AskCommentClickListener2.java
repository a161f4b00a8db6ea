/*
 * Opens the profile of the comment's author when the view is clicked. It passes the view's
 * context, the comment's pcUserName, the constant 125 and an empty string to ProfileRouter.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.AskCommentInfo;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class AskCommentClickListener2 implements View.OnClickListener {
    public final AskEliteAdapter adapter;
    public final AskCommentInfo commentInfo;

    public AskCommentClickListener2(AskEliteAdapter adapter, AskCommentInfo commentInfo) {
        this.adapter = adapter;
        this.commentInfo = commentInfo;
    }

    @Override
    public void onClick(View v) {
        ProfileRouter.openProfile(v.getContext(), this.commentInfo.pcUserName, 125, "");
    }
}
