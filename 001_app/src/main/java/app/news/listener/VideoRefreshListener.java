package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class VideoRefreshListener implements d_2 {
    public final NewsVideoActivity activity;

    public VideoRefreshListener(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 event) {
        // Same request as pull-to-refresh, but with false as the last argument.
        activity.getPresenter().loadComments(NewsVideoActivity.getNewsId(this.activity), 0, false);
    }
}
