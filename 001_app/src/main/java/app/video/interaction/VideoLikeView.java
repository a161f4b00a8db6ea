/*
 * Declares liking and unliking a video or comment, and a listener that receives the code, the ids,
 * the new count and an event of 1 for like or 0 for unlike.
 */
package app.video.interaction;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * 评论点赞视图
 */
public interface VideoLikeView extends ActivityDelegate {

    void like(long videoId, long commentId);
    void unlike(long videoId, long commentId);

    interface VideoLikeListener {
        void onLikeResult(int code, long videoId, long commentId, long count, int event);
    }
}
