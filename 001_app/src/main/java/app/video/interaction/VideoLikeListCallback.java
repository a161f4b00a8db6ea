/*
 * Receives one page of users who liked a video or comment and passes it to
 * VideoLikeListPresenter's listener. It stores the server's next offset on the presenter before
 * reporting, so the next non-refresh load continues from there.
 */
package app.video.interaction;

import com.syvitia.android.im.core.model.VideoLikeItem;
import com.syvitia.android.im.core.response.GetVideoLikeListResp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 点赞列表回调
 */
public class VideoLikeListCallback extends CacheHolder<GetVideoLikeListResp> {

    public final VideoLikeListPresenter presenter;

    public final boolean refresh;

    public VideoLikeListCallback(VideoLikeListPresenter presenter, RefTracker reference, boolean refresh) {
        super(reference);
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onEvent2(int code, GetVideoLikeListResp resp) {
        if (VideoLikeListPresenter.getListener(presenter) == null) {
            return;
        }
        if (code == 0) {
            // On success the list is never null: a missing or empty array gives an empty list.
            List<VideoLikeItem> items = new ArrayList<>();
            // Runs before the listener is told, so a load started from inside onLikeList already
            // sees the new offset.
            VideoLikeListPresenter.setNextSkip(presenter, resp.iNextSkip);
            if (resp.ptList != null && resp.ptList.length > 0) {
                items.addAll(Arrays.asList(resp.ptList));
            }
            long nextSkip = resp.iNextSkip;
            // A next offset of 0 or one not past the current offset ends paging. For example,
            // iSkip 15 with iNextSkip 30 gives true, and iNextSkip 0 gives false.
            boolean hasMore = nextSkip > 0 && nextSkip > resp.iSkip;
            VideoLikeListPresenter.getListener(presenter).onLikeList(code, items,
                    resp.iTotalLikeCount, resp.iLikeFlag,
                    refresh, hasMore);
        } else {
            // Failures report a null list, a flag of 0 and no more pages, but still read the total
            // count from the response.
            VideoLikeListPresenter.getListener(presenter).onLikeList(code, null, resp.iTotalLikeCount, 0, refresh, false);
        }
    }
}
