package core.app.client.ui.module.feedback.presenter;

import app.lifecycle.delegate.ActivityDelegate;

/**
 * Sends a bug report: its type and scene, the category, the text, the picked pictures and the
 * time the bug happened.
 */
public interface FeedbackBugPresenter extends ActivityDelegate {

    void submit(int bugType, String bugScene, long categoryId, String categoryTag, String content, long pickedTime);

    interface View {
        void onSubmitSuccess();

        void onSubmitFail();
    }
}
