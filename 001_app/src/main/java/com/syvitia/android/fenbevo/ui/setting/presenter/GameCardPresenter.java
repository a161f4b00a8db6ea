/*
 * Loads the user's game cards page by page and passes the results to a GameCardCallback.
 * loadGameCards builds a GetMyGameCardReq from the current skip offset and the language code, then
 * sends it. The reply callback moves skip to the server's next offset and reports whether more
 * pages follow, and a refresh resets the offset to zero first. Account-module notifications
 * registered in onActivityReady report an empty state or an error to the same listener.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetMyGameCardReq;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.groupchat.GroupCallbackAdapter;
import com.syvitia.im.core.dao.model.GameCardInfo;
import com.syvitia.im.core.module.activities.ActivityModule;
import com.syvitia.im.core.module.activities.MyGameCardCallback;
import com.syvitia.im.core.module.activities.model.MyCardInfoBean;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

/**
 * 个人中心-我的卡包
 */
public final class GameCardPresenter extends BaseSettingPresenter {

    GameCardCallback listener;
    /**
     * Paging offset sent as iSkip. Zero asks for the first page; after that, each successful reply
     * sets it from iNextSkip.
     */
    private int skip = 0;

    public GameCardPresenter(GameCardCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        super.registerModule(CoreModuleHolder.getInstance().getAccountModule(), new GroupCallbackAdapter() {

            @Override
            public void onGroupReset() {
                if (listener != null) {
                    listener.onEmpty();
                }
            }

            @Override
            public void onGroupRemoved(final int iErrCode) {
                if (listener != null) {
                    listener.onCardsError(iErrCode);
                }
            }
        }, 0);
    }

    /**
     * 加载卡包
     * @param refresh true: 刷新, false：加载更多
     */
    public void loadGameCards(final boolean refresh) {
        // Load-more keeps the offset left by the previous reply; e.g. after a reply with iNextSkip
        // 20, the next non-refresh call asks from 20.
        if (refresh) {
            skip = 0;
        }
        ActivityModule activityModule = CoreModuleHolder.getInstance().getActivityModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()){
            @Override
            public void onResult(int errCode, Object data) {
                final MyCardInfoBean infoBean = (MyCardInfoBean) data;
                // A null body counts as a failure even when the error code is zero. skip is left
                // unchanged, so the same page can be requested again.
                if (errCode != 0 || infoBean == null) {
                    if (listener != null) {
                        listener.onCardsError(errCode);
                    }
                    return;
                }
                skip = (int) infoBean.iNextSkip;
                if (listener != null) {
                    // hasMore is true only for a positive next offset; e.g. iNextSkip 0 marks the
                    // last page.
                    listener.onCardsLoaded(refresh, infoBean.iNextSkip > 0, infoBean.gameCardInfos);
                }
            }
        };
        GetMyGameCardReq req = new GetMyGameCardReq();
        // The offset is read when the request is built, so it is the value left by the last reply
        // that came back before this call.
        req.iSkip = (long) skip;
        req.pcLang = MingleConfig.getLanguageCode();
        // Sent through ApiManager with MM_GetUserCard. MyGameCardCallback wraps the callback
        // together with the module.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserCard, req, new MyGameCardCallback(activityModule, callback, 0));
    }

    public interface GameCardCallback {

        void onCardsLoaded(boolean refresh, boolean hasMore, List<GameCardInfo> infos);

        void onCardsError(int iErrCode);

        void onEmpty();
    }
}
