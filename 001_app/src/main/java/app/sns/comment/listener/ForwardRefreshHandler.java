package app.sns.comment.listener;

import android.view.View;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeForwardActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 刷新
 */
public class ForwardRefreshHandler extends PtrDefaultHandler {
    public final NewNoticeForwardActivity activity;

    public ForwardRefreshHandler(NewNoticeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeForwardActivity.refreshNotices(activity);
    }
}
