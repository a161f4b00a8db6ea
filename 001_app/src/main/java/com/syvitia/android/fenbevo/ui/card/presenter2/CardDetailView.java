package com.syvitia.android.fenbevo.ui.card.presenter2;

import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;

public interface CardDetailView extends ActivityPresenter {

    /** Reloads the user's cards (the list starts again). */
    void loadCardList();

    /** Asks whether a free draw is open; the answer comes through onToggleResult. */
    void loadFreeStatus();

    void showCard(CardInfo cardInfo);

    /**
     * Update failures and load failures are reported separately, each with its error code.
     */
    interface DetailCallback {
        void onToggleResult(boolean removeOrAdd);

        void onCardUpdated(CardInfo cardInfo);

        void onCardsLoaded(ArrayList<CardInfoModel> cards);

        void onUpdateError(int errorCode);

        void onLoadError(int errorCode);
    }
}
