package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoLikeActivity;

import e.a.a.a.a.a_2;
import e.a.a.a.a.d_2;

public class LikeLoadMoreListener implements d_2 {
    public final VideoLikeActivity activity;

    public LikeLoadMoreListener(VideoLikeActivity activity) {
        this.activity = activity;
    }


    /**
     * The event is not read. Each trigger calls loadMoreOf for the activity.
     */
    @Override
    public void a(a_2 event) {
        VideoLikeActivity.loadMoreOf(activity);
    }
}
