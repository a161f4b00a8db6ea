/*
 * Forwards each load-more request from the container to VideoLikeActivity.loadMoreOf for the
 * activity it was built with.
 */
package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoLikeActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class LikeLoadMoreListener implements LoadMoreHandler {
    public final VideoLikeActivity activity;

    public LikeLoadMoreListener(VideoLikeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onLoadMore(LoadMoreContainer event) {
        // Only the activity is passed, so choosing which page to fetch is left to the activity.
        VideoLikeActivity.loadMoreOf(activity);
    }
}
