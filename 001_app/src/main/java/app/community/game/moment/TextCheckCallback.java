/*
 * Passes the friend module's group flag, a text and its dirty bit, on to the GameTopView of the
 * presenter that registered this listener, and skips the call when that view is null.
 */
package app.community.game.moment;

import app.listener.group.GroupListenerBase;

public class TextCheckCallback extends GroupListenerBase {
    public final GameTopPresenter presenter;

    public TextCheckCallback(GameTopPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupFlag(String text, boolean isDirty) {
        if (GameTopPresenter.getListener(presenter) != null) {
            GameTopPresenter.getListener(presenter).onTextChecked(text, isDirty);
        }
    }
}
