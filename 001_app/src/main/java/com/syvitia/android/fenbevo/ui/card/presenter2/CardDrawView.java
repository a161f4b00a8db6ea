/*
 * Contract for the draw presenter: load the draw rule, load recent draws and draw a card.
 * DrawCallback shows the resulting state, card or error.
 */
package com.syvitia.android.fenbevo.ui.card.presenter2;

import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.model.DrawCardInfo;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

public interface CardDrawView extends ActivityPresenter {

    void loadDrawRule();

    void loadRecentDraws();
    
    void drawCard();

    interface DrawCallback {
        /**
         * Called when drawing is not allowed, with the rule's free draw time.
         */
        void showCountdown(long iFreeDrawTimeSect);

        void showFreeDraw();

        void showDrawCost(long iDrawCardCost, long iFreeDrawTimeSect);

        void showDrawUnavailable();

        void showDrawLimit();

        void onCardDrawn(CardInfo info);

        void onDrawError(int errorCode);

        void onRecentDraws(DrawCardInfo[] drawCardInfos);
    }

}
