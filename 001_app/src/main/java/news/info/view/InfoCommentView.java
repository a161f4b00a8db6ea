/*
 * Contract that InfoCommentPresenter implements for one comment's reply thread. Methods with a
 * type argument let the implementation choose between two backend modules, and results come back
 * through CommentCallback.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.InformationComment;
import com.syvitia.android.im.core.model.InformationReplyCommentInfo;

import java.util.List;

public interface InfoCommentView extends ActivityDelegate {
    InformationComment getComment();

    TranslateBean getTranslation();

    void setTranslation(TranslateBean translation);

    /**
     * InfoCommentPresenter treats the third argument as a refresh flag that resets paging.
     */
    void loadCommentList(String infoId, long commentId, boolean loadMore);

    boolean isCurrentUser(String userName);

    void reportComment(String infoId, long type, long commentId);

    void likeInfo(String infoId, long id);

    void likeReply(String infoId, long type, long commentId, long replyId);

    void replyComment(String infoId, long type, long commentId, String replyId, String text);

    void deleteComment(String infoId, long commentId, long replyId);

    void likeComment(String infoId, long type, long replyId, long commentId);

    void dislikeReply(String infoId, long type, long replyId);

    void deleteReply(String infoId, long type, long replyId);

    /**
     * InfoCommentPresenter calls onReplyRemoved, onCommentRemoved, onLikeResult and onError, and
     * onReplyAdded is called through ReplyAddHandler.
     */
    interface CommentCallback {
        void onCommentLoaded(InformationComment comment);

        void onRepliesLoaded(String infoId, List<InformationReplyCommentInfo> replies, boolean hasMore, boolean showLoading);

        void onReplyAdded(InformationReplyCommentInfo reply);

        void onReplyRemoved(long replyId);

        void onError(int errCode);

        void onCommentRemoved(long id);

        /**
         * On failure InfoCommentPresenter passes the target id second and 0 third.
         */
        void onLikeResult(int errCode, long likeId, long id);

        void onRefreshError(int errCode);
    }
}
