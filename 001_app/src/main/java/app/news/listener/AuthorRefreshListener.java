package app.news.listener;

import com.syvitia.android.fenbevo.ui.news.NewsGameCenterAuthorActivity;

public class AuthorRefreshListener implements e.a.a.a.a.d_2 {
    public final NewsGameCenterAuthorActivity activity;

    public AuthorRefreshListener(NewsGameCenterAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.a.a.a.a.a_2 refreshEvent) {
        // Passes false, where the pull-to-refresh handler passes true for the same load.
        activity.getPresenter().loadAuthorNews(NewsGameCenterAuthorActivity.getUserName(activity), false);
    }
}
