/*
 * When the information module starts a misc run, reads the stored new-comment and new-like counts
 * from preferences and reports them to NewNotePresenter's listener with the flag false.
 */
package app.info.reply;

import app.listener.misc.MiscListener;
import news.information.InformationManager;

public class LocalNewNoteListener extends MiscListener {
    private final NewNotePresenter presenter;

    public LocalNewNoteListener(NewNotePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onMiscStart() {
        if (presenter.listener != null) {
            // Both counts default to 0 when the preference was never written.
            long commentCount = InformationManager.getLongPreference(presenter.getAppContext(), "KEY_NEW_NOTE_COMMENT",
                    0);
            long likeCount = InformationManager.getLongPreference(presenter.getAppContext(), "KEY_NEW_NOTE_LIKE", 0);
            presenter.listener.onStateChanged(false, commentCount, likeCount);
        }
    }
}
