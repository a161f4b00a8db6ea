/*
 * Contract for a card list presenter: a request to load cards for an album name, with ListCallback
 * reporting loaded pages, appended items, and load or refresh errors.
 */
package com.syvitia.android.fenbevo.ui.card.presenter2;

import com.syvitia.im.core.module.card.model.CardInfoModel;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface CardListView extends ActivityPresenter {

    void onCardListLoaded(boolean reload, String albumName);

    interface ListCallback {
        void onCardsLoaded(ArrayList<CardInfoModel> displayItems, boolean iToBeContinue, Boolean reload, long iCollectedCount, long iAllCardCount);

        void onCardsAppended(ArrayList<CardInfoModel> displayItems, boolean isRefresh, boolean match);

        void onLoadError(int errorCode);

        void onRefreshError(int errorCode);
    }
}
