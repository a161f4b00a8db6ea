/*
 * Handles taps in UserGameFocusAlreadyFragment's game list. A follow tap opens
 * RecommendAttentionActivity for type 1 entries and the game's profile for all other types. A game
 * tap opens a player card, choosing between the own-card and shown-card routers by the card
 * status, and passes the UserGameInfo serialized to JSON with Gson.
 */
package app.profile.listener;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syvitia.android.fenbevo.ui.game.GameProfileActivityNew;
import com.syvitia.android.fenbevo.ui.game.RecommendAttentionActivity;
import com.syvitia.android.fenbevo.ui.profile.UserGameFocusAlreadyFragment;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.dao.model.UserInfo;

import app.profile.model.TypedUserGame;
import app.resources.strings.CoreProvider;
import user.profile.adapters.UserGameFocusAdapter;

public class UserGameFocusListener implements UserGameFocusAdapter.FocusListener {

    private final UserGameFocusAlreadyFragment fragment;

    public UserGameFocusListener(UserGameFocusAlreadyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onFollowClick(TypedUserGame game) {
        // Every type other than 1 dereferences game.userGameInfo for the game id, name and icon
        // url.
        if (game.type == 1) {
            RecommendAttentionActivity.start(fragment.getActivity());
        } else {
            // An empty fragment username logs event 07030003 first; the game profile opens either
            // way.
            if (TextUtils.isEmpty(UserGameFocusAlreadyFragment.getUsername(fragment))) {
                IGGAgent.getInstance().onEvent("07030003");
            }

            GameProfileActivityNew.start(UserGameFocusAlreadyFragment
                                                .fragmentActivityOf(fragment),
                                     game.userGameInfo.getIGameBeloneId(),
                                     game.userGameInfo.getGameName(),
                                     game.userGameInfo.getGameSmallHeadImgUrl());
        }
    }

    /**
     * Opens the current user's player card when its status is 1, or the shown card
     * of the viewed user when its status is 2.
     */
    @Override
    public void onGameClick(UserGameInfo info) {
        // Status 1 counts only when the card's username matches the signed-in user; status 1 for
        // another user, or any status other than 1 and 2, does nothing.
        if (info.getIPlayerCardStatus() == 1 &&
                CoreProvider.getInstance().getCurrentUser().getUserName().equals(info.getUserName())) {
            UserGameFocusAlreadyFragment.showMessage("04000401");
            ProfileCardRouter.openPlayerCard(UserGameFocusAlreadyFragment.hostActivityOf(fragment),
                                             new Gson().toJson(info));

        } else if (info.getIPlayerCardStatus() == 2) {
            // iUin stays null unless findUserInfo returns a user whose uin is nonzero; in that
            // case the router receives null.
            String iUin = null;
            UserInfo userInfo = CoreProvider.getInstance().getUserModule()
                    .findUserInfo(UserGameFocusAlreadyFragment.getUsername(fragment));

            if (userInfo != null && userInfo.getIUin() != 0) {
                iUin = userInfo.getIUin().toString();
            }

            UserGameFocusAlreadyFragment.logClickEvent("04000402");
            ProfileShowCardRouter.openShowCard(UserGameFocusAlreadyFragment.activityOf(fragment),
                                               new Gson().toJson(info),
                                               iUin);
        }
    }
}
