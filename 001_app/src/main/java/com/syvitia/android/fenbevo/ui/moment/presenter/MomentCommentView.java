/*
 * Declares comment operations offered by an activity-level presenter on moments: counting,
 * sending, replying to and deleting comments, plus switching comments on or off. It also declares
 * the callback interface that receives deletions with an error code, loaded pages of the user's
 * own comments, and paging status. Nested in an interface, MomentCommentListener is implicitly
 * static.
 */
package com.syvitia.android.fenbevo.ui.moment.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

public interface MomentCommentView extends ActivityPresenter {

    public interface MomentCommentListener {
        void onCommentDeleted(int errCode);

        void onCommentsLoaded(boolean z, List<MomentCommentMine> comments, boolean hasMore, boolean refreshing);

        void onCommentPage(int result, int cursor, int count, boolean isLastRequest, boolean hasNext);

        void onMineLoaded(List<MomentCommentMine> comments);
    }

    int countComments(String momentId, int mentionType, long timestamp, String replyTo, long contentLength);

    void deleteComment(int filterType, int sourceType, String unionId);

    void onCommentsEnabled(boolean flag);

    void replyComment(int source, String itemId, String itemUid, int filterType);

    int sendComment(String momentId, String itemId, int filterType);
}
