package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoLikeActivity;

import e.a.a.a.b.f_2;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class LikeListRefreshHandler extends f_2 {
    public final VideoLikeActivity activity;

    public LikeListRefreshHandler(VideoLikeActivity activity) {
        this.activity = activity;
    }

    /**
     * Every pull-to-refresh calls refreshData on the activity.
     */
    @Override
    public void e(PtrFrameLayout ptrFrameLayout) {
        activity.refreshData();
    }
}
