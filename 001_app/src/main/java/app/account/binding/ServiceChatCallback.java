/*
 * Feedback callback for ServiceChatSyncPresenter: it hands text and type to sendSyncMessages
 * before submission, reports a score on success, and tells the view whether submission finished or
 * failed.
 */
package app.account.binding;

import album.media.FeedbackUtils;
import app.resources.strings.CoreProvider;

public class ServiceChatCallback implements FeedbackUtils.FeedbackCallback {

    private final ServiceChatSyncPresenter presenter;

    public ServiceChatCallback(ServiceChatSyncPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubmitSuccess() {
        CoreProvider.getInstance().getPointsModule().reportScore(12);
    }

    @Override
    public void onFeedbackPreparing(String content, long feedbackType) {
        presenter.sendSyncMessages(content, feedbackType);
    }

    @Override
    public void onSubmitFinished() {
        // No view attached means the outcome is silently dropped.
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
