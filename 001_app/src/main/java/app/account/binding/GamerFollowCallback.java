/*
 * Reports the outcome of a follow or unfollow request from TopGamerPresenter.setGameAssistant to
 * its view, with the game name and the requested state.
 */
package app.account.binding;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * 游戏主播关注事件回调
 *
 */
public class GamerFollowCallback extends CacheHolder<Integer> {
    public final TopGamerPresenter presenter;

    public final boolean enable;
    public final String gameName;

    public GamerFollowCallback(TopGamerPresenter presenter,RefTracker refTracker, boolean enable, String gameName) {
        super(refTracker);
        this.presenter=presenter;
        this.enable = enable;
        this.gameName = gameName;
    }

    @Override
    public void onEvent2(final int errorCode, final Integer iId) {
        if (TopGamerPresenter.getView(presenter) == null) {
            return;
        }

        if (errorCode == 0) {
            // Success reports the requested state as a number, 1 for follow and 0 for unfollow.
            // The Integer payload is not used.
            long value = enable ? 1 : 0;
            TopGamerPresenter.getView(presenter).onAssistantSet(gameName, value);
        } else {
            TopGamerPresenter.getView(presenter).onAssistantSetError(errorCode, gameName);
        }
    }
}
