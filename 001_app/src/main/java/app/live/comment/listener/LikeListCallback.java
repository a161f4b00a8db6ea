/*
 * Receives pages of like items and writes them into the activity's like adapter. Results that
 * arrive after the activity has finished are ignored.
 */
package app.live.comment.listener;

import com.syvitia.android.fenbevo.ui.live.comment.VideoLikeActivity;
import com.syvitia.android.im.core.model.VideoLikeItem;

import app.video.interaction.EmptyVideoLikeListener;

import java.util.List;

public class LikeListCallback extends EmptyVideoLikeListener {
    public final VideoLikeActivity activity;

    public LikeListCallback(VideoLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLikeList(int error, List<VideoLikeItem> list, long timestamp, long totalcount, boolean isRefresh, boolean canLoadMore) {
        // A late response must not touch the views or adapter of a closed screen.
        if (VideoLikeActivity.isActivityFinished(activity)) {
            return;
        }
        // Error 0 is success: a refresh replaces the adapter's items, and any other page is
        // appended after the ones already shown.
        if (error == 0) {
            if (isRefresh) {
                VideoLikeActivity.getLikeAdapter(activity).setItems(list);
            } else {
                VideoLikeActivity.getLikeAdapter(activity).addAllItems(list);
            }
            // canLoadMore is handed on so the list state matches whether another page exists.
            VideoLikeActivity.applyRefreshing(activity, canLoadMore);
        } else {
            // On failure applyRefreshing always receives true, and the error code itself goes to
            // applyOffset.
            VideoLikeActivity.applyRefreshing(activity, true);
            VideoLikeActivity.applyOffset(activity, error);
        }
    }

}
