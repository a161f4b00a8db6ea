package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

public class MyCommentsRefreshListener implements LoadMoreHandler {

    private final MyCommentsFragment fragment;

    public MyCommentsRefreshListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every refresh callback reloads the fragment's comments. The refreshLayout argument is not
     * used.
     */
    @Override
    public void onLoadMore(LoadMoreContainer refreshLayout) {
        fragment.refreshComments();
    }

}
