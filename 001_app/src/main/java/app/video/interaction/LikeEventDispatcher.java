/*
 * Routes a like or unlike request to whichever VideoLikeView was last set. When no view is set,
 * the request is dropped. The lifecycle methods and onLikeResult have empty bodies, so a
 * dispatcher only forwards requests.
 */
package app.video.interaction;

/**
 * 点赞分发
 */
public class LikeEventDispatcher {

    public VideoLikeView listener;

    public void setListener(VideoLikeView listener) {
        this.listener = listener;
    }

    public void dispatchLike(long videoId, long commentId, boolean like) {
        // Read into a local once so that the null check and the call use the same reference, even
        // if setListener runs between them.
        VideoLikeView listener = this.listener;
        if (listener != null) {
            if (like) {
                listener.like(videoId, commentId);
            } else {
                listener.unlike(videoId, commentId);
            }
        }
    }

    public String getLikeTag() {
        throw null;
    }

    public void onStart() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onLikeResult(int code, long videoId, long commentId, long count, int event) {}

    public void showLikeMessage(long videoId, long commentId, String message) {
        throw null;
    }
}
