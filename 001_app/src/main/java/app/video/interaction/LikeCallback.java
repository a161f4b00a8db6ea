/*
 * Reports the result of liking a video or a comment to VideoLikePresenter's listener through
 * onLikeResult. The video and comment ids captured at construction are sent back, so the listener
 * can match the result to its request.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 喜欢回调
 */
public class LikeCallback extends CacheHolder<VideoOpResp> {

    public final VideoLikePresenter presenter;

    public final long videoId;

    public final long commentId;

    public LikeCallback(VideoLikePresenter presenter, RefTracker reference, long videoId, long commentId) {
        super(reference);
        this.presenter = presenter;
        this.videoId = videoId;
        this.commentId = commentId;
    }

    @Override
    public void onEvent2(int code, VideoOpResp resp) {
        if (VideoLikePresenter.getListener(presenter) != null) {
            if (code == 0 && resp != null) {
                // The last argument, 1, marks a like; UnlikeCallback reports 0 through the same
                // method.
                VideoLikePresenter.getListener(presenter).onLikeResult(code, videoId, commentId, resp.iLikeCount, 1);
            } else {
                // A failure code, or a zero code with a null response, reports a count of 0.
                VideoLikePresenter.getListener(presenter).onLikeResult(code, videoId, commentId, 0, 1);
            }
        }
    }
}
