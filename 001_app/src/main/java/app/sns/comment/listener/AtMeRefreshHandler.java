/*
 * Starts a reload of the @-me notice list when the pull-to-refresh frame begins refreshing, by
 * passing the activity to NewNoticeAtMeActivity.refreshNotices. PtrDefaultHandler supplies the
 * default check on whether a pull may start.
 */
package app.sns.comment.listener;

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
    public void onRefreshBegin(PtrFrameLayout pullToRefreshLayout) {
        NewNoticeAtMeActivity.refreshNotices(activity);
    }
}
