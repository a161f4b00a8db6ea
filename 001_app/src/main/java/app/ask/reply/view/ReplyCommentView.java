package app.ask.reply.view;

import com.syvitia.android.fenbevo.ui.news.model.TranslateBean;
import com.syvitia.android.im.core.model.AskCommentInfo;
import com.syvitia.android.im.core.model.AskReplyCommentInfo;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Contract for the reply-comment screen used by the listeners above. It loads, sends, likes,
 * reports and deletes replies and the parent comment, and it also handles translation.
 * ReplyCommentCallback returns the loaded comment, pages of replies with toBottom and loadAll
 * flags, added replies and deletions.
 */
public interface ReplyCommentView extends ActivityDelegate {

    interface ReplyCommentCallback {
        void onCommentLoaded(AskCommentInfo item);

        void onRepliesLoaded(String title, List<AskReplyCommentInfo> commentInfos, boolean toBottom, boolean loadAll);

        void onReplyAdded(AskReplyCommentInfo replyInfo);

        void onCommentDeleted(long commentId);

        void onReplyDeleted(int position);

    }

    AskCommentInfo getComment();


    void deleteComment(String contentId, long commentId);

    /**
     * The load-more listener calls this with false and the pull-to-refresh handler calls it with
     * true, both with the same content and comment ids.
     */
    void loadReplies(String contentId, long commentId, boolean isLoadMore);

    void reportComment(String contentId, long commentId, long replyCommentId, String reportTxt, int reportType);

    /**
     * The input listener passes replyCommentId 0 and the note user when the reply targets the
     * parent comment, and a reply's own ids and author when a reply is selected.
     */
    void sendReply(String contentId, long commentId, String txt, long replyCommentId, String pcUserName);

    void deleteReply(String contentId, long commentId, long replyCommentId);

    void likeReply(String contentId, long commentId, long replyCommentId, long likeCount);

    TranslateBean getTranslation();

    /**
     * The long-press listener passes the parent comment author's user name here to set the menu's
     * ownership flag.
     */
    boolean isOwnComment(String userName);

    void showTranslation(TranslateBean bean);

}
