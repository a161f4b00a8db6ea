package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.moment.MyCommentsFragment;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class MyCommentsRefreshListener implements d_2 {

    private final MyCommentsFragment fragment;

    public MyCommentsRefreshListener(MyCommentsFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Every refresh callback reloads the fragment's comments. The refreshLayout argument is not
     * used.
     */
    @Override
    public void a(a_2 refreshLayout) {
        fragment.refreshComments();
    }

}
