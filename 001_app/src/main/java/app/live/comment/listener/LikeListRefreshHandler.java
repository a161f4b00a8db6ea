/*
 * Starts a reload of the like list when the pull-to-refresh frame begins refreshing, by calling
 * the activity's refreshData.
 */
package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoLikeActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Extending PtrDefaultHandler keeps its default check for when a pull may start; only the refresh
 * action is supplied here.
 */
public class LikeListRefreshHandler extends PtrDefaultHandler {
    public final VideoLikeActivity activity;

    public LikeListRefreshHandler(VideoLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.refreshData();
    }
}
