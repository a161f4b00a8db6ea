package core.app.client.ui.module.feedback.presenter;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Sends a suggestion: its text and the picked pictures under a category.
 */
public interface FeedbackSuggestPresenter extends ActivityDelegate {

    void submit(boolean includeDbFiles, long categoryId, String categoryTag, String content);

    interface View {
        void onSubmitSuccess();

        void onSubmitFail();
    }
}
