/*
 * Click handler for a game entry in a user profile. It logs two analytics events and then opens
 * the game profile screen with the game's owning id, name and small head image. Clicks on a null
 * game do nothing.
 */
package app.usergame.profile;

import app.analytics2.IGGAgent;
import android.view.View;

import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.profile.view.UserGameBaseView;
import com.syvitia.im.core.dao.model.UserGameInfo;

import com.syvitia.android.fenbevo.ui.profile.detail.ProfileGamesPresenter;
import app.chat.room.ConvertUtil;

public class GameProfileClickListener implements View.OnClickListener {

    public final UserGameBaseView userGameView;
    public final UserGameInfo gameInfo;

    public GameProfileClickListener(UserGameBaseView userGameView, UserGameInfo gameInfo) {
        this.userGameView = userGameView;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onClick(View view) {
        if (gameInfo == null)
            return;
        // getIFlag() must not be null, because intValue() is called on it directly; MODE_ALTERNATE
        // is tested as a bit within that value.
        boolean isFlags = ConvertUtil.hasFlag(gameInfo.getIFlag().intValue(), ProfileGamesPresenter.MODE_ALTERNATE);
        // The profile opens only for a game that is not added and lacks the MODE_ALTERNATE
        // flag. Both analytics events are logged before the screen starts.
        if (!gameInfo.isAddGame && !isFlags) {
            IGGAgent.getInstance().onEvent("04010301");
            IGGAgent.getInstance().onEvent("07030004");
            // The screen is started from the view's context, and the owning id is unboxed here, so
            // it must not be null either.
            GameProfileActivityNew.start(userGameView.getContext(), gameInfo.getIGameBeloneId().longValue(), gameInfo.getGameName(), gameInfo.getGameSmallHeadImgUrl());
        }
    }
}
