/*
 * Contract for the rank presenter: load the rank list by index, with RankCallback returning the
 * list or an error code.
 */
package com.syvitia.android.fenbevo.ui.card.presenter2;

import com.syvitia.android.im.core.model.CardRankItem;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface CardRankView extends ActivityPresenter {

    void loadRankList(int nextIndex);
    
    interface RankCallback {
        void onRankListLoaded(ArrayList<CardRankItem> list, boolean reload);

        void onRankError(int errorCode);
    }
}
