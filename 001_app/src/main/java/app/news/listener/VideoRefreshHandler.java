package app.news.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.news.NewsVideoActivity;
import com.syvitia.android.im.core.model.InformationComment;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class VideoRefreshHandler extends f_2 {
    public final NewsVideoActivity activity;

    public VideoRefreshHandler(NewsVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View header) {
        List<InformationComment> listdata = NewsVideoActivity.getAdapter(this.activity).getItems();
        // Same rule as the more-replies page.
        if (listdata == null || listdata.isEmpty()) {
            // 没有评论时总是允许刷新
            return true;
        }
        return super.a(frame, content, header);
    }

    @Override
    public void e(PtrFrameLayout ptrFrameLayout) {
        // The last argument is true: a full refresh, where VideoRefreshListener passes false.
        activity.getPresenter().loadComments(NewsVideoActivity.getNewsId(this.activity), 0, true);
    }
}
