/*
 * Presenter that saves or deletes the current user's player card for one game. Both methods store
 * the game info and start a game manager call keyed by the card id, and their callbacks post a
 * ProfileCardEvent and notify the view through getView.
 */
package app.profile.presenter;

import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.im.core.dao.model.UserGameInfo;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.profile.view.PlayerCardDisplay;
import app.resources.strings.CoreProvider;
import com.syvitia.util2.LogUtils;

import java.util.List;

public class ProfileCardPresenter extends ActivityDelegateImpl implements PlayerCardDisplay {

    public PlayerCardDisplayListener view;
    public UserGameInfo mUserGameInfo;
    public List<PlayerCardItemInfo> mList;

    public ProfileCardPresenter(PlayerCardDisplayListener listener) {
        this.view = listener;
    }

    public static PlayerCardDisplayListener getView(ProfileCardPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void showCards(List<PlayerCardItemInfo> list, UserGameInfo userGameInfo) {
        LogUtils.debug("ProfileSyncCardPresenter", "ProfileSyncCardPresenter saveProfileCard");
        mUserGameInfo = userGameInfo;
        // mList is only set on the save path; the delete path passes its list straight to the
        // callback instead.
        mList = list;
        // SyncPlayerCardCallback receives the same UserGameInfo object and updates it in place
        // when the server answers.
        CoreProvider.getInstance().getGameManager().syncPlayerCard(mUserGameInfo.getLlPlayerCardId(), mUserGameInfo.getIGameBeloneId(), new SyncPlayerCardCallback(this, getRouter(), userGameInfo));
    }

    @Override
    public void showCardsSorted(List<PlayerCardItemInfo> list, UserGameInfo userGameInfo) {
        LogUtils.debug("ProfileSyncCardPresenter", "ProfileSyncCardPresenter delProfileCard");
        mUserGameInfo = userGameInfo;
        CoreProvider.getInstance().getGameManager().deletePlayerCard(mUserGameInfo.getLlPlayerCardId(), new DelPlayerCardCallback(this, getRouter(), userGameInfo, list));
    }
}
