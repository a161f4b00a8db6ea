/*
 * A default set of comment, like and share hooks in which most methods do nothing, apart from
 * passing sent comments and like changes on to an InfoReplyView when one is set. Its defaults make
 * the comment toolbar open the plain input, because no share image URL is offered and the object
 * is never busy.
 */
package app.news.listener;

import com.syvitia.android.im.core.response.InformationCommentResp;

import news.info.view.InfoReplyView;

public class NewsCommentActions {

    public InfoReplyView listener;

    public void setListener(InfoReplyView listener) {
        this.listener = listener;
    }

    public void onTextCommentAdded(int replyCount, String replyId, long likeCount, int status) {

    }

    public void onCommentLoaded(int count, InformationCommentResp resp) {

    }

    public void onLikeStart() {

    }

    public void onLikeSubmit(String infoId, boolean isLiked) {

    }

    public void onCommentSent(String infoId, String comment) {
        if (listener != null) {
            listener.onReplyUpdated(infoId, comment);
        }
    }

    /**
     * isLiked true is passed to onCommentDeleted and false to onReplyDeleted; no call is made
     * while listener is null.
     */
    public void onLikeChanged(String infoId, boolean isLiked) {
        if (listener != null) {
            if (isLiked) {
                listener.onCommentDeleted(infoId);
            } else {
                listener.onReplyDeleted(infoId);
            }
        }
    }

    public String getShareImageUrl() {
        return null;
    }

    public boolean isBusy() {
        return false;
    }

    public void onShareDone() {

    }

    public void onBeforeLoad() {

    }
}
