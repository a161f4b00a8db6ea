/*
 * Declares the comment list screen that the comment presenter drives: loading and empty states,
 * query parameters, and inserting or finding a comment and then updating its status.
 * MomentCommentListListener carries results back, such as refresh completion, counts, errors, a
 * shown page with its more-flags, and the merged list with the user's own comments.
 */
package app.sns.moment;

import com.syvitia.im.core.dao.model.MomentCommentMine;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface MomentCommentListView extends ActivityDelegate {

    void showLoading();

    boolean hasMoreComments();

    void setLastTimestamp(long lastSeq);

    int getCommentCount();

    void setEmptyState(boolean hasError);

    void refreshList();

    void setQueryParams(int contentType, int sourceType, String unionId);

    int insertComment(String commentId, int msgId, long time, String commentScene, long timestamp);

    int findCommentIndex(String momentId, String commentId, int flag);

    void updateCommentStatus(int index, String momentId, String commentId, int i);


    public interface MomentCommentListListener {
        void onRefreshDone(boolean success);

        void onCommentsInfo(int result, int pageSize, int pageIndex, boolean order, boolean loadAll);

        void onLoadEmpty();


        void onCommentError(int ret);

        void onCommentsShown(boolean param, List<MomentCommentMine> items, boolean hasMore, boolean needMore);


        void onMineCommentsLoaded(List<MomentCommentMine> allList, boolean filtered);
    }
}
