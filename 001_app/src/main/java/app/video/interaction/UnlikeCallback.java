/*
 * Reports the result of unliking a video or a comment to VideoLikePresenter's listener. It sends
 * back the video and comment ids captured at construction, the count from the response on success,
 * and 0 on failure or a null response.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoCommentResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class UnlikeCallback extends CacheHolder<VideoCommentResp> {

    public final VideoLikePresenter presenter;

    public final long videoId;

    public final long commentId;

    public UnlikeCallback(VideoLikePresenter presenter, RefTracker reference, long videoId, long commentId) {
        super(reference);
        this.presenter = presenter;
        this.videoId = videoId;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, VideoCommentResp resp) {
        if (VideoLikePresenter.getListener(presenter) != null) {
            if (code == 0 && resp != null) {
                // The last argument, 0, marks an unlike; LikeCallback sends 1 through the same
                // method.
                VideoLikePresenter.getListener(presenter).onLikeResult(code, videoId, commentId, resp.iLikeCount, 0);
            } else {
                VideoLikePresenter.getListener(presenter).onLikeResult(code, videoId, commentId, 0, 0);
            }
        }
    }
}
