package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 刷新
 */
public class ForwardRefreshHandler extends f_2 {
    public final NewNoticeForwardActivity activity;

    public ForwardRefreshHandler(NewNoticeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View footer) {
        return false;
    }

    @Override
    public void e(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeForwardActivity.refreshNotices(activity);
    }
}
