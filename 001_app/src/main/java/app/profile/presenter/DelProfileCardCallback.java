/*
 * Handles the reply to a player card delete request started by
 * ProfileAddCardPresenter.showPlayerCards. It reports the result code to the card listener. On
 * success with a response, it resets the held UserGameInfo to the deleted state (status 1, empty
 * screenshot, zero create time, items with values cleared) and posts a ProfileCardEvent with
 * action 1128 on the default EventBus. A non-zero code shows a toast with the matching error text.
 */
package app.profile.presenter;

import com.google.gson.Gson;
import com.syvitia.android.im.core.model.PlayerCardItemInfo;
import com.syvitia.android.im.core.response.DelPlayerCardResp;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class DelProfileCardCallback extends CacheHolder<DelPlayerCardResp> {
    public final ProfileAddCardPresenter presenter;
    public final UserGameInfo userGameInfo;
    /**
     * Raw list of PlayerCardItemInfo; its elements are changed in place on success.
     */
    public final List itemList;

    public DelProfileCardCallback(ProfileAddCardPresenter presenter, RefTracker refTracker, UserGameInfo userGameInfo, List itemList) {
        super(refTracker);
        this.presenter = presenter;
        this.userGameInfo = userGameInfo;
        this.itemList = itemList;
    }

    @Override
    public void onEvent2(int result, DelPlayerCardResp resp) {
        LogUtils.debug("ProfileAddCardPresenter","ProfileAddCardPresenter delProfileCard:ret:" + result);
        if(ProfileAddCardPresenter.getView(presenter) != null) {
            // Called with every result code, zero included, before the success check.
            ProfileAddCardPresenter.getView(presenter).onPlayerCardError(result);
        }
        if(result == 0){
            if(resp != null){
                ProfileCardEvent event = new ProfileCardEvent();
                event.action = 1128;
                userGameInfo.setIPlayerCardStatus(1);

                // 清除设置数据
                userGameInfo.setPcPlayerCardScreenshotUrl("");
                userGameInfo.setIPlayerCardCreateTime(0);
                // An empty list leaves the stored item JSON unchanged.
                if(!itemList.isEmpty()) {
                    List itemEmptyList = new ArrayList<PlayerCardItemInfo>();
                    for (PlayerCardItemInfo info : (List<PlayerCardItemInfo>) itemList) {
                        // Keeps each item's other fields and drops only its value, so the
                        // serialized JSON still lists every item.
                        info.pcItemValue = null;
                        itemEmptyList.add(info);
                    }
                    userGameInfo.setJsonGPlayerCardItemInfo(new Gson().toJson(itemEmptyList));
                }
                event.userGameInfo = userGameInfo;

                // Subscribers get the same UserGameInfo object that was just changed here.
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        }else{
            ToastUtil.showShort(ErrorMessages.get(result));
        }
    }
}
