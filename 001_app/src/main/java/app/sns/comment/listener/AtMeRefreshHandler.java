package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 刷新
 */
public class AtMeRefreshHandler extends f_2 {

    public final NewNoticeAtMeActivity activity;

    public AtMeRefreshHandler(NewNoticeAtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(PtrFrameLayout frame, View content, View footer) {
        return false;
    }

    @Override
    public void e(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeAtMeActivity.refreshNotices(activity);
    }
}
