/*
 * A LikeListCallback whose onLikeList does nothing. It suits callers that must give
 * VideoLikeListPresenter a callback but want to discard every like-list result.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.VideoLikeItem;

import java.util.List;

public class EmptyVideoLikeListener implements VideoLikeListView.LikeListCallback {

    @Override
    public void onLikeList(int code,
                           List<VideoLikeItem> likes,
                           long iTotalLikeCount,
                           long iLikeFlag,
                           boolean refresh, boolean hasMore) {

    }
}
