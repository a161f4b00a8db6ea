/*
 * Loads the card rank list for a RankCallback in one of two ways, chosen by the index. An index of
 * zero sends a fresh rank list request through ApiManager. Any other index reads the list the card
 * module already holds on a background task and delivers it on the UI thread. Both paths pass
 * false as the reload flag.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardRankView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.CardRankItem;
import com.syvitia.android.im.core.request.GetCardRankListReq;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.card.CardModule;
import com.syvitia.im.core.module.card.CardRankListCallback;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Presenter for Card Module
 *
 */
public final class CardRankPresenter extends PresenterDelegate
        implements CardRankView{
	
	/**
	 * Receives every rank result and error from both loading paths.
	 */
	RankCallback view;
	
	public CardRankPresenter(RankCallback callback) {
		this.view = callback;
	}

	@Override
	public void loadRankList(int nextIndex) {
		// Only zero triggers a network request; the index value is not otherwise used.
		if (nextIndex == 0) {
            CardModule cardModule = CoreModuleHolder.getInstance().getCardModule();
            ResultCallback<ArrayList<CardRankItem>> callback = new ResultCallback<ArrayList<CardRankItem>>(getApiRecycler()) {
                @Override
                public void onResult(int errCode, ArrayList<CardRankItem> result) {
                    if (errCode != 0) {
                        view.onRankError(errCode);
                    } else {
                        view.onRankListLoaded(result, false);
                    }
                }
            };
            GetCardRankListReq req = new GetCardRankListReq();
            ApiManager.getInstance().sendRequest(NetCmd.MM_GetCardRankList, req, new CardRankListCallback(cardModule, callback));
        } else {
            // No request is made here, so the result is whatever getCardRankList returns from the
            // module at that moment.
            Task.callInBackground(new Callable<ArrayList<CardRankItem>>() {
                @Override
                public ArrayList<CardRankItem> call() throws Exception {
                    CardModule cardModule = CoreModuleHolder.getInstance().getCardModule();
                    return cardModule.getCardRankList();
                }
            }).continueWith(new Continuation<ArrayList<CardRankItem>, Void>() {
                @Override
                public Void then(Task<ArrayList<CardRankItem>> task) throws Exception {
                    // Delivered on the UI thread; this path never calls onRankError.
                    if (task != null) {
                        view.onRankListLoaded(task.getResult(), false);
                    }
                    return null;
                }
            }, Task.UI_THREAD_EXECUTOR, null);
        }
	}

}
