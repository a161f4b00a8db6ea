package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeAtMeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 刷新
 */
public class AtMeRefreshHandler extends PtrDefaultHandler {

    public final NewNoticeAtMeActivity activity;

    public AtMeRefreshHandler(NewNoticeAtMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeAtMeActivity.refreshNotices(activity);
    }
}
