/*
 * Load-more handler for the video page comments: each trigger asks the presenter for comments with
 * the news ID, 0 and false, where the pull refresh passes true.
 */
package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class VideoRefreshListener implements LoadMoreHandler {
    public final NewsVideoActivity activity;

    public VideoRefreshListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer event) {
        activity.getPresenter().loadComments(NewsVideoActivity.getNewsId(this.activity), 0, false);
    }
}
