/*
 * Pull-to-refresh handler for the video page's comment list. It decides whether a pull may start
 * and, once one starts, asks the presenter to reload the comments as a refresh.
 */
package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;
import com.syvitia.android.im.core.model.InformationComment;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class VideoRefreshHandler extends PtrDefaultHandler {
    public final NewsVideoActivity activity;

    public VideoRefreshHandler(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A null or empty list always allows the pull; otherwise the base handler decides.
        List<InformationComment> listdata = NewsVideoActivity.getAdapter(this.activity).getItems();
        if (listdata == null || listdata.isEmpty()) {
            // 没有评论时总是允许刷新
            return true;
        }
        return super.a(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // Passes the news ID, 0 and true; the load-more listener makes the same call with false.
        activity.getPresenter().loadComments(NewsVideoActivity.getNewsId(this.activity), 0, true);
    }
}
