/*
 * Handles the server reply when a player card is saved through ProfileCardPresenter.showCards. On
 * success with a body, it marks the shared UserGameInfo as status 2 and copies the server's items,
 * creation time and card id into it. It then posts the event, shows a confirmation toast and
 * passes the items to the view. Failures show the error text and report the code with no items.
 */
package app.profile.presenter;

import com.google.gson.Gson;
import com.syvitia.android.im.core.response.SyncPlayerCardResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.Arrays;

public class SyncPlayerCardCallback extends CacheHolder<SyncPlayerCardResp> {

    private final ProfileCardPresenter presenter;
    private final UserGameInfo gameInfo;

    public SyncPlayerCardCallback(ProfileCardPresenter presenter, RefTracker router, UserGameInfo gameInfo) {
        super(router);
        this.presenter = presenter;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onEvent2(int errCode, SyncPlayerCardResp resp) {
        LogUtils.debug("ProfileSyncCardPresenter", "ProfileSyncCardPresenter setPlayCard:ret:" + errCode);
        if (errCode == 0) {
            if (resp != null) {
                ProfileCardEvent event = new ProfileCardEvent();
                event.action = 1128;

                gameInfo.setIPlayerCardStatus(2);
                // With a zero item count, the previously stored item JSON is kept rather than
                // cleared.
                if (resp.iPlayerCardItemCount > 0) {
                    gameInfo.setJsonGPlayerCardItemInfo(new Gson().toJson(Arrays.asList(resp.ptPlayerCardItemList)));
                }
                // The creation time is narrowed to int before it is stored.
                gameInfo.setIPlayerCardCreateTime((int) resp.iPlayerCardCreateTime);
                // The server's card id replaces the local one, so later likes or deletes use the
                // id just returned.
                gameInfo.setLlPlayerCardId(resp.llPlayerCardId);
                event.userGameInfo = gameInfo;
                EventBus.getDefault().post(event);

                ToastUtil.showResShort(R.string.myprofile_game_txt_alupdatetips);

                // Unlike the delete callback, the view is notified on success only when a response
                // body exists; a zero code with a null body reaches no view method.
                if (ProfileCardPresenter.getView(this.presenter) != null) {
                    ProfileCardPresenter.getView(this.presenter).onCardsLoaded(errCode, Arrays.asList(resp.ptPlayerCardItemList));
                }
            }
        } else {
            ToastUtil.showShort(ErrorMessages.get(errCode));
            if (ProfileCardPresenter.getView(this.presenter) != null) {
                ProfileCardPresenter.getView(this.presenter).onCardsLoaded(errCode, null);
            }
        }
    }
}
