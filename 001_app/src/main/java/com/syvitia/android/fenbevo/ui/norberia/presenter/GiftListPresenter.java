/*
 * Loads a paged list of gifts for one game and package and toggles new-gift notifications for it.
 * Paging state lives in pageIndex and lastMeldeLorId. loadGifts(true) resets them, each successful
 * page advances them from the response, and the next call sends them back. isNotify is read from
 * the first page of a refresh and updated after a successful toggle. Before any refresh it is
 * false, so an early toggle requests subscription. setGamePkgs must run before loadGifts or
 * toggleNewGiftNotify, because both read the package list without a null check.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.android.fenbevo.ui.norberia.contract.GiftListView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetMeltaVikWithGameByPageRequest;
import com.syvitia.android.im.core.request.NewMeldeLorSubscribeRequest;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.account.GiftWithGamePageCallback;
import com.syvitia.im.core.module.account.MeltaVikManager;
import com.syvitia.im.core.module.account.NewGiftSubscribeCallback;
import com.syvitia.im.core.module.account.model.GiftGetResult;

import java.util.ArrayList;

public final class GiftListPresenter extends PresenterDelegate implements GiftListView {

    GiftListView.GiftListCallback view;

    /**
     * Page to request next; set to the server's page index plus one after each successful load.
     */
    long pageIndex;
    /**
     * Paging cursor sent with the next request; a refresh sets it to "0".
     */
    String lastMeldeLorId;
    /**
     * Subscription state last reported by the server; it picks the direction of the next toggle.
     */
    boolean isNotify;

    private long gameId;
    private ArrayList<String> gamePkgIds;
    private ArrayList<String> gamePkgNames;
    /**
     * Index into gamePkgIds; it must be in range whenever that list is non-empty.
     */
    private int selectedIndex;

    public GiftListPresenter(GiftListView.GiftListCallback view) {
        this.view = view;
    }

    @Override
    public final void setGameId(long gameId) {
        this.gameId = gameId;
    }

    @Override
    public final void setGamePkgs(ArrayList<String> gamePkgIds, ArrayList<String> gamePkgNames) {
        this.gamePkgIds = gamePkgIds;
        this.gamePkgNames = gamePkgNames;
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void loadGifts(final boolean refresh) {
        // Without a refresh, the request continues from the stored page and cursor of the last
        // successful load.
        if (refresh) {
            this.lastMeldeLorId = "0";
            this.pageIndex = 0L;
        }

        // An empty package list sends an empty package id instead of indexing.
        String pc_gamepkgid = this.gamePkgIds.size() == 0?"":this.gamePkgIds.get(this.selectedIndex);
        MeltaVikManager manager = CoreModuleHolder.getInstance().getMeltaVikManager();
        // Copied into locals when the request is built, so the callback's later updates affect
        // only the next call.
        long gameId = this.gameId;
        String lastMeldeLorId = this.lastMeldeLorId;
        long pageIndex = this.pageIndex;
        // The page size is also the hasMore test: iCount 10 reports more pages, while 4 reports
        // none.
        final long pageSize = 10L;
        ResultCallback callback = new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                GiftGetResult result = (GiftGetResult)data;
                if(code == 0 && result != null) {
                    // For example, a response with iPageIndex 0 makes the next request ask for
                    // page 1 with the returned cursor; a failure leaves both unchanged, so a retry
                    // asks for the same page.
                    GiftListPresenter.this.pageIndex = result.iPageIndex + 1L;
                    GiftListPresenter.this.lastMeldeLorId = result.llLastMeldeLorId;
                    // Only a refresh reads the flag; isNotify becomes true only when it equals 1.
                    if(refresh) {
                        GiftListPresenter.this.isNotify = result.iNewMeldeLorSubscribed == 1L;
                    }

                    if(GiftListPresenter.this.view != null) {
                        GiftListPresenter.this.view.showGifts(result.infoList, refresh, result.iCount == pageSize, GiftListPresenter.this.isNotify);
                    }
                } else if(GiftListPresenter.this.view != null) {
                    GiftListPresenter.this.view.showError(code);
                }

            }
        };
        GetMeltaVikWithGameByPageRequest request = new GetMeltaVikWithGameByPageRequest();
        request.iGameId = gameId;
        request.llLastMeldeLorId = lastMeldeLorId;
        request.iPageIndex = pageIndex;
        request.iPageSize = pageSize;
        request.pcGamePkgId = pc_gamepkgid;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeltaVikWithGameByPage, request, new GiftWithGamePageCallback(manager, callback));
    }


    @Override
    public final void toggleNewGiftNotify() {
        String pc_gamepkgid = this.gamePkgIds.size() == 0?"":this.gamePkgIds.get(this.selectedIndex);
        MeltaVikManager manager = CoreModuleHolder.getInstance().getMeltaVikManager();
        long gameId = this.gameId;
        // Request the opposite of the current subscription state
        byte subscribeFlag = (byte)(this.isNotify ? 0:1);
        // subscribe is true exactly when isNotify was false.
        final boolean subscribe = subscribeFlag != 0;
        ResultCallback callback = new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                Boolean notify = (Boolean)data;
                if(GiftListPresenter.this.view != null) {
                    // The view is told first and isNotify then takes the server's value; if the
                    // view is null, isNotify is left unchanged.
                    if(code == 0) {
                        GiftListPresenter.this.view.onNotifyToggled(notify.booleanValue());
                        GiftListPresenter.this.isNotify = notify.booleanValue();
                    } else {
                        GiftListPresenter.this.view.showError(code);
                    }
                }

            }
        };
        NewMeldeLorSubscribeRequest request = new NewMeldeLorSubscribeRequest();
        request.iGameId = gameId;
        request.pcGamePkgId = pc_gamepkgid;
        // The boolean is sent as 1 or 0.
        request.iNewMeldeLorSubscribe = subscribe?1L:0L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_NewMeldeLorSubscribe, request, new NewGiftSubscribeCallback(manager, callback));
    }

    @Override
    public final void loadGameList() {
        // The list reaches the view only on code 0; any other code goes to showError.
        CoreModuleHolder.getInstance().getMeltaVikManager().loadAllGames(0L, new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                ArrayList gameList = (ArrayList)data;
                if(GiftListPresenter.this.view != null) {
                    if(code == 0) {
                        GiftListPresenter.this.view.showGameList(gameList);
                    } else {
                        GiftListPresenter.this.view.showError(code);
                    }
                }

            }
        });
    }
}
