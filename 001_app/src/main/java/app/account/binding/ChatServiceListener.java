/*
 * Feedback callback for ServiceChatPresenter: before submission it passes the text and type to the
 * presenter's chat sender, it reports a score on success, and it relays the finished or failed
 * outcome to the presenter's view.
 */
package app.account.binding;

import album.media.FeedbackUtils;
import app.resources.strings.CoreProvider;

public class ChatServiceListener implements FeedbackUtils.FeedbackCallback {

    private final ServiceChatPresenter presenter;

    public ChatServiceListener(ServiceChatPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubmitSuccess() {
        CoreProvider.getInstance().getPointsModule().reportScore(12);
    }

    @Override
    public void onFeedbackPreparing(String content, long feedbackType) {
        presenter.sendServiceMessages(content, feedbackType);
    }

    @Override
    public void onSubmitFinished() {
        // The view may be null, and then the outcome is dropped instead of delivered.
        if (presenter.view != null) {
            presenter.view.onSubmitSuccess();
        }
    }

    @Override
    public void onSubmitFailed() {
        if (presenter.view != null) {
            presenter.view.onSubmitFail();
        }
    }

}
