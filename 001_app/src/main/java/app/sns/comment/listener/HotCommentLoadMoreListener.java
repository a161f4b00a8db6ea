/*
 * Requests the next page of hot comments when the list reaches its end, starting after the last
 * comment id that HotCommentCallback stored.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.SnsHotCommentActivity;

import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreContainer;

/**
 * 热评列表加载更多
 */
public class HotCommentLoadMoreListener implements LoadMoreHandler {
    public final SnsHotCommentActivity activity;

    public HotCommentLoadMoreListener(final SnsHotCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer e) {
        // The arguments are the same as in the refresh request, except that the flag is false and
        // the stored last comment id takes the place of 0.
        activity.getPresenter().updateComment(
                SnsHotCommentActivity.getMomentId(activity),
                0, 2, false, SnsHotCommentActivity.getLastCommentId(activity), 20, 0);
    }
}
