/*
 * Opens the profile of the comment's author on tap, taking the context from the adapter it holds.
 */
package app.ui.adapter;

import android.view.View;

import com.syvitia.android.im.core.model.AskCommentInfo;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class AskCommentClickListener implements View.OnClickListener {
    public final AskCommentAdapter adapter;
    public final AskCommentInfo commentInfo;

    public AskCommentClickListener(AskCommentAdapter askCommentAdapter, AskCommentInfo askCommentInfo) {
        this.adapter = askCommentAdapter;
        this.commentInfo = askCommentInfo;
    }

    @Override
    public void onClick(View view) {
        // The author is found by user name, and the fixed 125 and empty string go to every call
        // unchanged.
        ProfileRouter.openProfile(AskCommentAdapter.getContext(adapter), commentInfo.pcUserName, 125, "");
    }
}
