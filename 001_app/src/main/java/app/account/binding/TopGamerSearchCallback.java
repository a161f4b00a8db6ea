/*
 * Forwards group flag changes to the TopGamerPresenter's view as game assistant settings, passing
 * the group id as the game name. It does nothing once the view is null.
 */
package app.account.binding;

import app.listener.group.GroupListenerBase;

public class TopGamerSearchCallback extends GroupListenerBase {
    public final TopGamerPresenter presenter;

    public TopGamerSearchCallback(TopGamerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupFlag(String groupId, boolean isSpecial) {
        if (TopGamerPresenter.getView(presenter) == null) {
            return;
        }
        TopGamerPresenter.getView(presenter).onGameAssistantSet(groupId, isSpecial);
    }
}
