/*
 * Handles the result of replyLike. It forwards only the status code to onOpDone, failures
 * included, and ignores the response body. It is skipped when the presenter has no listener.
 */
package app.video.interaction;

import com.syvitia.android.im.core.response.VideoOpResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class ReplyOpCallback extends CacheHolder<VideoOpResp> {

    public final VideoCommentPresenter presenter;

    public ReplyOpCallback(VideoCommentPresenter presenter, RefTracker reference) {
        super(reference);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, VideoOpResp resp) {
        if (VideoCommentPresenter.getListener(presenter) != null) {
            VideoCommentPresenter.getListener(presenter).onOpDone(code);
        }
    }
}
