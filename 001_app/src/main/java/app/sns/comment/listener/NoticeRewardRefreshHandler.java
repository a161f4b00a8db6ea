/*
 * Pull-to-refresh handler for the reward notice screen. The default pull checks are kept, and the
 * start of a refresh is handed to the activity's triggerRefresh.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeRewardActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public final class NoticeRewardRefreshHandler extends PtrDefaultHandler {

    private final NewNoticeRewardActivity activity;

    public NoticeRewardRefreshHandler(NewNoticeRewardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        NewNoticeRewardActivity.triggerRefresh(activity);
    }
}
