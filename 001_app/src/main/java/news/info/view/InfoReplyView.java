/*
 * Contract for reacting to comment and reply deletions and reply updates by id. Its callback
 * reports comment results and reply results, where the reply id is an int while the comment id is
 * a long.
 */
package news.info.view;

import app.lifecycle.delegate.ActivityDelegate;
import com.syvitia.android.im.core.response.InformationCommentResp;

public interface InfoReplyView extends ActivityDelegate {

    interface ReplyCallback {
        void onCommentResult(int errCode, InformationCommentResp result);

        void onReplyResult(int errCode, String infoId, long commentId, int replyId);
    }

    void onCommentDeleted(String id);

    void onReplyDeleted(String id);

    void onReplyUpdated(String infoId, String opId);
}
