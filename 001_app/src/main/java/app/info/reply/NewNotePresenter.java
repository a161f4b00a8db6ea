/*
 * Supplies new-comment and new-like counts from one of two sources chosen by type: 0 reads stored
 * preferences, and 1 asks the video module. showEmpty reports the counts at once with the flag
 * true, while clearRecent registers a listener that reports them with false when its module
 * signals. Any other type does nothing in either method.
 */
package app.info.reply;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import news.info.view.InfoStateView;
import news.information.InformationManager;

public class NewNotePresenter extends ActivityDelegateImpl implements InfoStateView {

    public int type;
    public StateCallback listener;
    /**
     * Only stored and returned by setStatus and getState; nothing else reads it.
     */
    public int tabIndex;

    public NewNotePresenter(int type, StateCallback listener) {
        this.listener = listener;
        this.type = type;
    }

    @Override
    public void showEmpty() {
        // With no listener there is no one to report to, so no counts are read.
        if (listener == null) {
            return;
        }
        if (type == 0) {
            long commentCount = InformationManager.getLongPreference(getAppContext(), "KEY_NEW_NOTE_COMMENT", 0);
            long likeCount = InformationManager.getLongPreference(getAppContext(), "KEY_NEW_NOTE_LIKE", 0);
            listener.onStateChanged(true, commentCount, likeCount);
        } else if (type == 1) {
            long commentCount = CoreProvider.getInstance().getVideoModule().getNewCommentCount();
            long likeCount = CoreProvider.getInstance().getVideoModule().getNewLikeCount();
            listener.onStateChanged(true, commentCount, likeCount);
        }
    }

    @Override
    public void clearRecent() {
        if (type == 0) {
            addRequest(CoreProvider.getInstance().getInformationModule(), new LocalNewNoteListener(this));
        } else if (type == 1) {
            addRequest(CoreProvider.getInstance().getVideoModule(), new RemoteNewNoteListener(this));
        }
    }

    @Override
    public void setStatus(int index) {
        tabIndex = index;
    }

    @Override
    public int getState() {
        return tabIndex;
    }
}
