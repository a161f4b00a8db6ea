/*
 * Handles the reply to a player card save started by setPlayCard and reports the code to the card
 * listener. On success, it writes the saved state into the held UserGameInfo (status 2, screenshot
 * URL, item JSON, server create time and card id), then posts a ProfileCardEvent with action 1128
 * on the default EventBus. Other codes show an error toast.
 */
package app.profile.presenter;

import com.google.gson.Gson;
import com.syvitia.android.im.core.response.SetPlayerCardResp;
import com.syvitia.im.core.dao.model.UserGameInfo;
import com.syvitia.im.core.eventbus.model.ProfileCardEvent;

import app.error.ErrorMessages;
import app.listener.CacheHolder;
import app.parse.util.ToastUtil;
import app.ref.RefTracker;
import com.syvitia.util2.LogUtils;

import java.util.List;

public class SetProfileCardCallback extends CacheHolder<SetPlayerCardResp> {
    public final ProfileAddCardPresenter presenter;
    public final UserGameInfo userGameInfo;
    public final String screenshotUrl;
    public final List itemList;

    public SetProfileCardCallback(ProfileAddCardPresenter presenter, RefTracker refTracker, UserGameInfo userGameInfo, String screenshotUrl, List list) {
        super(refTracker);
        this.presenter = presenter;
        this.userGameInfo = userGameInfo;
        this.screenshotUrl = screenshotUrl;
        this.itemList = list;
    }

    @Override
    public void onEvent2(int result, SetPlayerCardResp resp) {
        LogUtils.debug("ProfileAddCardPresenter","ProfileAddCardPresenter setPlayCard:ret:" + result);
        if(ProfileAddCardPresenter.getView(presenter) != null) {
            ProfileAddCardPresenter.getView(presenter).onPlayerCardError(result);
        }
        // A code of 0 with a null response falls to the else branch and shows the toast for code
        // 0.
        if(result == 0 && resp != null){
            if(resp != null){
                ProfileCardEvent event = new ProfileCardEvent();
                event.action = 1128;
                userGameInfo.setIPlayerCardStatus(2);
                userGameInfo.setPcPlayerCardScreenshotUrl(screenshotUrl);
                userGameInfo.setJsonGPlayerCardItemInfo(new Gson().toJson(itemList));
                // The server create time is cast to int. The card id is taken from the reply, so a
                // later delete using this same object sends it.
                userGameInfo.setIPlayerCardCreateTime((int)resp.iPlayerCardCreateTime);
                userGameInfo.setLlPlayerCardId(resp.llPlayerCardId);

                event.userGameInfo = userGameInfo;
                org.greenrobot.eventbus.EventBus.getDefault().post(event);
            }
        }else{
            ToastUtil.showShort(ErrorMessages.get(result));
        }
    }
}
