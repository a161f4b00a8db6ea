/*
 * Starts a reload of the main notice list when the pull-to-refresh frame begins refreshing, by
 * calling NewNoticeActivity.refreshNotices. PtrDefaultHandler keeps its default pull check.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * description: 刷新
 */
public class NoticeRefreshHandler extends PtrDefaultHandler {

    public final NewNoticeActivity activity;

    public NoticeRefreshHandler(NewNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeActivity.refreshNotices(activity);
    }
}
