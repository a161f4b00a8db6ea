/*
 * Implements the comment-list listener for MyCommentsActivity with an empty body in every method.
 * Loads, refreshes, page info, shown comments, errors and mine-comment pages from the list view
 * therefore leave the activity unchanged. Any reaction to these events has to be written into
 * these methods.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsActivity;
import com.syvitia.im.core.dao.model.MomentCommentMine;

import java.util.List;

import app.sns.moment.MomentCommentListView;

/**
 * 评论回调
 */
public class MyCommentsCallbackAdapter implements MomentCommentListView.MomentCommentListListener {
    public final MyCommentsActivity activity;

    public MyCommentsCallbackAdapter(final MyCommentsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadEmpty() {

    }

    @Override
    public void onRefreshDone(boolean isSucc) {
    }

    @Override
    public void onCommentsInfo(int iPageStartCommentId, int iPageEndCommentId, int iTotalCommentCount,
            boolean hasReply, boolean hasBefore) {
    }

    @Override
    public void onCommentsShown(boolean isRefresh, List<MomentCommentMine> listItem, boolean hasBefore, boolean hasReply) {

    }

    /**
     * Errors are dropped too: no toast is shown and no loading state is cleared.
     */
    @Override
    public void onCommentError(int errorCode) {
    }

    @Override
    public void onMineCommentsLoaded(List<MomentCommentMine> mineComments, boolean hasNext) {
    }

}
