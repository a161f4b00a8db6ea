/*
 * Relays group flag events to GameProfilePresenter's view as a successful moment result, with code
 * 0 and the liked flag.
 */
package app.game.profile;

import app.listener.group.GroupListenerBase;

public class ViewForwardListener extends GroupListenerBase {

    public final GameProfilePresenter presenter;

    public ViewForwardListener(GameProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onGroupFlag(String momentId, boolean isLiked) {
        if(GameProfilePresenter.getView(presenter) != null) {
            GameProfilePresenter.getView(presenter).onMomentResult(0, momentId, isLiked);
        }
    }
}
