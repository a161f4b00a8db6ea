/*
 * Presenter that pages through a gift list and fetches a game list for a GameGiftCallback view.
 * loadGameList replays the manager's cached refreshResult without sending a request. refreshGifts
 * sends a page request from the stored cursor and, on success, moves the cursor forward. The
 * cursor is the pair pageIndex and lastMeldeLorId, shared by both methods, and each refreshGifts
 * call also reloads all games.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.android.fenbevo.ui.norberia.contract.GameGiftView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.GBCSimpleGameInfo;
import com.syvitia.android.im.core.request.GetMeltaVikByPageRequest;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MeltaVikGiftInfo;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.account.GiftPageCallback;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import java.util.ArrayList;
import java.util.List;

public final class NorbeRiaPresenter extends PresenterDelegate implements GameGiftView {

    ArrayList<GBCSimpleGameInfo> gameInfoList;

    String lastMeldeLorId;
    /**
     * The next page to request, always one past the last page returned.
     */
    long pageIndex;
    GiftGetResult giftResult;

    GameGiftCallback view;

    public NorbeRiaPresenter(GameGiftCallback gameGiftCallback) {
        view = gameGiftCallback;
    }

    @Override
    public void loadGameList() {
        // Uses the manager's stored result; when it is null, nothing is shown.
        giftResult = CoreModuleHolder.getInstance().getMeltaVikManager().refreshResult;
        if (giftResult != null) {
            lastMeldeLorId = giftResult.llLastMeldeLorId;
            pageIndex = giftResult.iPageIndex + 1;
            view.appendGifts(giftResult.topList, true);
            // Ten matches the page size sent in refreshGifts, so a full page means more may
            // follow. For example, iCount 10 enables more and 7 does not.
            view.showGifts(giftResult.infoList, true, giftResult.iCount >= 10);
        }
    }

    @Override
    public void refreshGifts(boolean reset) {
        // reset restarts at page 0 with the cursor "0"; otherwise the stored cursor continues from
        // the last page.
        if (reset) {
            lastMeldeLorId = "0";
            pageIndex = 0;
        }
        MeltaVikManager giftManager = CoreModuleHolder.getInstance().getMeltaVikManager();
        ResultCallback giftCallback = new ResultCallback(getApiRecycler()) {

            @Override
            public void onResult(int errCode, Object data) {
                GiftGetResult result = (GiftGetResult) data;
                if (errCode == 0 && result != null) {
                    // The view receives the manager's whole gift list sorted by shelve time, not
                    // just this page.
                    List<MeltaVikGiftInfo> alllist = CoreModuleHolder.getInstance().getMeltaVikManager().listGiftsByShelveTime();
                    view.appendGifts(result.topList, result.isRefresh);
                    view.showGifts(alllist, result.isRefresh, result.iCount >= 10);
                    giftResult = result;
                    // For example, a reply for page 2 sets the next request to page 3.
                    pageIndex = result.iPageIndex + 1;
                    lastMeldeLorId = result.llLastMeldeLorId;
                } else {
                    ToastUtil.showToast(ErrorMessages.getErrorMessage(errCode));
                    view.showLoadError();
                }
            }
        };
        GetMeltaVikByPageRequest request = new GetMeltaVikByPageRequest();
        request.iPageIndex = pageIndex;
        request.llLastMeldeLorId = lastMeldeLorId;
        request.iPageSize = 10L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikByPage, request, new GiftPageCallback(giftManager, giftCallback));

        // Runs alongside the gift request on every call, whether reset or not.
        CoreModuleHolder.getInstance().getMeltaVikManager().loadAllGames(0L, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int error, Object data) {
                ArrayList<GBCSimpleGameInfo> gameInfo = (ArrayList<GBCSimpleGameInfo>) data;
                // gameInfoList is updated only while a view is set.
                if (view != null) {
                    view.showGameList(error, gameInfo);
                    gameInfoList = gameInfo;
                }
            }
        });
    }
}
