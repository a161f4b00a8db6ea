/*
 * Receives events from a reply row's CommonComment1 view. An avatar click opens the profile of the
 * reply's author, who is found through the holder's stored position, with the fixed values 125 and
 * an empty string. The more-click and the two long-click events do nothing, and onLongClick
 * returns false.
 */
package app.news.adapter;

import android.view.View;

import com.pelvobex.appres.view.CommonComment1;

import com.syvitia.android.fenbevo.ui.profile.ProfileRouter;

public class ReplyCommentActionListener implements CommonComment1.ICommonComment1 {

    public ReplyCommentActionListener(ReplyCommentAdapter.ReplyViewHolder holder, ReplyCommentAdapter adapter) {
        this.holder = holder;
        innerClass = adapter;
    }

    private final ReplyCommentAdapter innerClass;
    private final ReplyCommentAdapter.ReplyViewHolder holder;

    @Override
    public void onAvatarClick() {
        ProfileRouter.openProfile(ReplyCommentAdapter.getTextContext(innerClass), innerClass.getItems().get(ReplyCommentAdapter.ReplyViewHolder.positionOf(holder)).pcUserName, 125, "");
    }

    @Override
    public void onMoreClick() {

    }

    @Override
    public void onCommentLongClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }
}
