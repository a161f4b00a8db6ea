/*
 * Comment list contract with a reply mode. It gives the information being replied to, shows a
 * target comment and toggles the mode, and its callback also receives the loaded information.
 */
package com.syvitia.android.fenbevo.ui.news.mvp;

import com.syvitia.android.im.core.model.InformationObject;

public interface ReplyListView extends CommentListView {
    InformationObject getReplyInformation();
    void showCommentTarget(String commentId);
    boolean isReplyMode();
    void setReplyMode(boolean isReplyMode);

    interface ReplyListCallback extends CommentListView.CommentListCallback {
        void onInformationLoaded(InformationObject informationObject);
    }
}
