/*
 * Sends like and unlike requests for a video or comment through the video module. Each request
 * gets a LikeCallback or UnlikeCallback holding the ids, and every result reaches the listener
 * through onLikeResult.
 */
package app.video.interaction;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;

public class VideoLikePresenter extends ActivityDelegateImpl implements VideoLikeView {

    /**
     * Final, so every callback created by this presenter reports to the same listener; a null
     * listener silently drops every result.
     */
    public final VideoLikeView.VideoLikeListener listener;

    public VideoLikePresenter(VideoLikeView.VideoLikeListener listener) {
        this.listener = listener;
    }

    @Override
    public void like(long videoId, long commentId) {
        CoreProvider.getInstance().getVideoModule()
                .likeVideo(videoId, commentId, new LikeCallback(this, getRouter(), videoId, commentId));
    }

    @Override
    public void unlike(long videoId, long commentId) {
        CoreProvider.getInstance().getVideoModule()
                .unlikeVideo(videoId, commentId, new UnlikeCallback(this, getRouter(), videoId, commentId));
    }

    public static VideoLikeView.VideoLikeListener getListener(VideoLikePresenter presenter) {
        return presenter.listener;
    }
}
