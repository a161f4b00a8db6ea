package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;

import e.a.a.a.b.f_2;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 刷新
 */
public class NoticeRefreshHandler extends f_2 {

    public final NewNoticeActivity activity;

    public NoticeRefreshHandler(NewNoticeActivity activity) {
        this.activity = activity;
    }

    /**
     * This always returns false, whatever the frame state.
     */
    @Override
    public boolean a(PtrFrameLayout frame, View content, View footer) {
        return false;
    }

    @Override
    public void e(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeActivity.refreshNotices(activity);
    }
}
