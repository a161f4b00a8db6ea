/*
 * Handles the server's reply to a player card deletion started by
 * ProfileCardPresenter.showCardsSorted. On success it rewrites the shared UserGameInfo so it
 * describes a card with no screenshot, no creation time and emptied item values, then posts it on
 * the default EventBus. After that it tells the view to refresh. On failure it shows the error
 * text as a toast and reports the code through onCardsLoaded with no items.
 */
package app.profile.presenter;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.im.core.response.DelPlayerCardResp;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;

import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.error.ErrorMessages;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class DelPlayerCardCallback extends CacheHolder<DelPlayerCardResp> {

    private final ProfileCardPresenter presenter;
    private final UserGameInfo gameInfo;
    /**
     * Raw list that is expected to hold PlayerCardItemInfo objects; it is cast unchecked when
     * iterated below.
     */
    private final List itemList;

    public DelPlayerCardCallback(ProfileCardPresenter presenter, RefTracker router, UserGameInfo gameInfo, List list) {
        super(router);
        this.presenter = presenter;
        this.gameInfo = gameInfo;
        this.itemList = list;
    }

    @Override
    public void onEvent2(int errCode, DelPlayerCardResp resp) {
        LogUtils.debug("ProfileSyncCardPresenter", "ProfileSyncCardPresenter delProfileCard:ret:" + errCode);
        if (errCode == 0) {
            // A zero code with a null response skips the local rewrite and the event, but the view
            // is still refreshed below.
            if (resp != null) {
                ProfileCardEvent event = new ProfileCardEvent();
                event.action = 1128;

                gameInfo.setIPlayerCardStatus(1);

                gameInfo.setPcPlayerCardScreenshotUrl("");
                gameInfo.setIPlayerCardCreateTime(0);

                if (!itemList.isEmpty()) {
                    List<PlayerCardItemInfo> list = new ArrayList<>();
                    // Each item is changed in place, so the caller's list also sees the nulled
                    // values; the new list only feeds Gson. When the list is empty, the stored
                    // item JSON is left as it was.
                    for (PlayerCardItemInfo item : (List<PlayerCardItemInfo>)itemList) {
                        item.pcItemValue = null;
                        list.add(item);
                    }
                    gameInfo.setJsonGPlayerCardItemInfo(new Gson().toJson(list));
                }
                event.userGameInfo = gameInfo;
                EventBus.getDefault().post(event);
            }

            if (ProfileCardPresenter.getView(this.presenter) != null) {
                ProfileCardPresenter.getView(this.presenter).onCardsRefreshed();
            }
        } else {
            ToastUtil.showShort(ErrorMessages.get(errCode));
            if (ProfileCardPresenter.getView(this.presenter) != null) {
                ProfileCardPresenter.getView(this.presenter).onCardsLoaded(errCode, null);
            }
        }
    }
}
