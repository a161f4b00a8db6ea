/*
 * Video-module counterpart of LocalNewNoteListener. When the module signals it has finished, it
 * reads the current new-comment and new-like counts from the video module and reports them to
 * NewNotePresenter's listener with the flag false.
 */
package app.info.reply;

import app.resources.strings.CoreProvider;
import app.video.comment.VideoCommentListener;

public class RemoteNewNoteListener extends VideoCommentListener {
    private final NewNotePresenter presenter;

    public RemoteNewNoteListener(NewNotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFinished() {
        if (presenter.listener != null) {
            long commentCount = CoreProvider.getInstance().getVideoModule().getNewCommentCount();
            long likeCount = CoreProvider.getInstance().getVideoModule().getNewLikeCount();
            presenter.listener.onStateChanged(false, commentCount, likeCount);
        }
    }
}
