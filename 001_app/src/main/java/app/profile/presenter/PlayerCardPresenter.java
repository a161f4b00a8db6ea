/*
 * Presenter for actions on another user's game card. showGameTitle posts a report event built from
 * the card's game id, card id and screenshot url, whose outcome returns through
 * ShareResultListener. showGameState sends a like or unlike for the card, with the result
 * returning through PlayerCardLikeCallback.
 */
package app.profile.presenter;

import com.syvitia.im.core.dao.model.UserGameInfo;

import app.analytics.event.ReportUserGameCardEvent;
import app.analytics2.IGGAgent;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.UserGameView;
import app.resources.strings.CoreProvider;

public class PlayerCardPresenter extends ActivityDelegateImpl implements UserGameView{

    public UserGameListener view;
    public PlayerCardPresenter(UserGameListener listener) {
        this.view = listener;
    }

    public static UserGameListener getView(PlayerCardPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void showGameTitle(UserGameInfo game, String userId) {
        if (game != null) {
            // The first argument is the fixed string "1"; the remaining fields come straight from
            // the card and the given user id.
            ReportUserGameCardEvent event = new ReportUserGameCardEvent("1", String.valueOf(game.getIGameBeloneId()), game.getLlPlayerCardId(),
                    game.getPcPlayerCardScreenshotUrl(), userId);
            event.setCallback(new ShareResultListener(this));
            IGGAgent.getInstance().onEvent(event);
        }
    }

    @Override
    public void showGameState(UserGameInfo game, boolean like) {
        // The same like flag is captured in the callback, so the view learns which action the
        // error code belongs to.
        CoreProvider.getInstance().getGameManager().likePlayerCard(game.getLlPlayerCardId(), like, new PlayerCardLikeCallback(this, getRouter(), like));
    }
}
