/*
 * Declares the like-list screen's actions: checking whether a name belongs to the current user,
 * and loading a page of likes. Pages come back through the nested LikeListCallback, with the total
 * count, a flag, the refresh flag and whether more pages exist.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.VideoLikeItem;

import java.util.List;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * 点赞列表视图层
 */
public interface VideoLikeListView extends ActivityDelegate {

    boolean isCurrentUser(String userName);

    void loadLikeList(long videoId, long commentId, boolean refresh);


    interface LikeListCallback {
        void onLikeList(int code, List<VideoLikeItem> likeList, long iTotalLikeCount, long iLikeFlag, boolean refresh, boolean hasMore);
    }
}
