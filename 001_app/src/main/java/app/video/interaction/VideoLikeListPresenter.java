/*
 * Loads the list of users who liked a video or comment, 15 per page, through the video module from
 * CoreProvider. Paging state lives in nextSkip. A refresh resets it to 0, and
 * VideoLikeListCallback writes the server's next offset back through setNextSkip. Results reach
 * the screen only through the LikeListCallback given to the constructor.
 */
package app.video.interaction;

import android.text.TextUtils;

import java.util.HashSet;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class VideoLikeListPresenter extends ActivityDelegateImpl implements VideoLikeListView {

    public VideoLikeListView.LikeListCallback listener;

    public HashSet<Long> loadedIds = new HashSet<>();

    public long cursor = 0;

    /**
     * Offset sent with the next request; it is 0 before the first load and after a refresh.
     */
    public long nextSkip = 0;

    public VideoLikeListPresenter(VideoLikeListView.LikeListCallback listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCurrentUser(String userName) {
        // An empty or null name is never the current user; otherwise it is compared with the
        // account module's user name.
        return !TextUtils.isEmpty(userName)
                && userName.equals(CoreProvider.getInstance().getAccountModule().getUserName());
    }

    @Override
    public void loadLikeList(long videoId, long commentId, boolean refresh) {
        if (refresh) {
            // Only a refresh resets the offset. A non-refresh call repeats the last stored offset,
            // so two loads before a response arrive request the same page.
            nextSkip = 0;
        }
        // Sends a fixed 0 before the offset and 15L as the page size.
        CoreProvider.getInstance().getVideoModule()
                .getVideoLikeList(videoId, commentId, 0,
                        nextSkip, 15L,
                        new VideoLikeListCallback(this, getRouter(), refresh));
    }

    public static LikeListCallback getListener(VideoLikeListPresenter presenter) {
        return presenter.listener;
    }

    public static long setNextSkip(VideoLikeListPresenter presenter, long nextSkip) {
        presenter.nextSkip = nextSkip;
        return nextSkip;
    }
}
