/*
 * Result callback for a player card like toggle. It ignores the response body and hands the error
 * code plus the like flag captured at request time to the PlayerCardPresenter's listener.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.response.PlayerCardLikeOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

public class PlayerCardLikeCallback extends CacheHolder<PlayerCardLikeOptResp> {

    private final PlayerCardPresenter presenter;
    private final boolean liked;

    public PlayerCardLikeCallback(PlayerCardPresenter presenter, RefTracker router, boolean liked) {
        super(router);
        this.presenter = presenter;
        this.liked = liked;
    }

    @Override
    public void onEvent2(int errCode, PlayerCardLikeOptResp result) {
        if (PlayerCardPresenter.getView(this.presenter) != null) {
            PlayerCardPresenter.getView(this.presenter).onGameToggled(errCode, this.liked);
        }
    }
}
