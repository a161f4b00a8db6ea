/*
 * Presenter behind InfoReplyView. It sends like, unlike and post requests through the news module
 * and reports each result through listener, via InfoLikeCallback, InfoUnlikeCallback and
 * InfoReplyCallback. The callbacks read the listener through getListener and report the id string
 * they were given, not one taken from the response.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import news.info.view.InfoReplyView;

public class LikePresenter extends ActivityDelegateImpl implements InfoReplyView {
    public final InfoReplyView.ReplyCallback listener;

    public LikePresenter(InfoReplyView.ReplyCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onCommentDeleted(String lInfoCommentId) {
        // Sends likeInfo for the given id; the result comes back with flag 1.
        CoreProvider.getInstance().getNewsModule().likeInfo(lInfoCommentId, new InfoLikeCallback(this, getRouter(), lInfoCommentId));
    }

    @Override
    public void onReplyDeleted(String lInfoReplyId) {
        // Sends unlikeInfo for the given id; the result comes back with flag 0.
        CoreProvider.getInstance().getNewsModule().unlikeInfo(lInfoReplyId, new InfoUnlikeCallback(this, getRouter(), lInfoReplyId));
    }

    @Override
    public void onReplyUpdated(String lInfoReplyId, String sContent) {
        CoreProvider.getInstance().getNewsModule().postComment(lInfoReplyId, sContent, new InfoReplyCallback(this, getRouter()));
    }

    public InfoReplyView.ReplyCallback getListener() {
        return listener;
    }
}
