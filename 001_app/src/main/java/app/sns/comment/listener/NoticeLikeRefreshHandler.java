/*
 * Pull-to-refresh handler for the likes notice screen. The default handler's pull checks are kept,
 * and only the start of a refresh is replaced by the activity's refreshData.
 */
package app.sns.comment.listener;

import com.syvitia.android.fenbevo.ui.sns.comment.NewNoticeLikeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public final class NoticeLikeRefreshHandler extends PtrDefaultHandler {

    private final NewNoticeLikeActivity activity;

    public NoticeLikeRefreshHandler(NewNoticeLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        NewNoticeLikeActivity.refreshData(activity);
    }
}
