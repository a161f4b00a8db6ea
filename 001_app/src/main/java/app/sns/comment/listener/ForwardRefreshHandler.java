/*
 * Starts a reload of the forward notice list when the pull-to-refresh frame begins refreshing, by
 * calling NewNoticeForwardActivity.refreshNotices. PtrDefaultHandler supplies the default check on
 * whether a pull may start.
 */
package app.sns.comment.listener;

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
    public void onRefreshBegin(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeForwardActivity.refreshNotices(activity);
    }
}
