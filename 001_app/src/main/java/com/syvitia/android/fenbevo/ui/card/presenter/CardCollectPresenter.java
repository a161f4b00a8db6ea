/*
 * Groups the user's cards by section title for a collection screen and forwards album collect
 * requests. onActivityReady registers a listener on the card module, so that any card list the
 * module reports is regrouped. loadCards serves a cached grouping or the module's current items.
 * groupCards builds an ordered map of titled groups behind an "all" group and stores it in
 * groupedCards, replacing the previous map each time.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardCollectView;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.response.CollectAllCardResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.card.CardCallbackAdapter;
import com.syvitia.im.core.module.card.CardModule;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class CardCollectPresenter extends PresenterDelegate implements CardCollectView {
    CollectCallback view;
    /**
     * Insertion-ordered, so the "all" group comes first and titled groups follow in the order
     * their titles first appear; null until the first grouping.
     */
    private LinkedHashMap<String, ArrayList<CardInfoModel>> groupedCards;

    public CardCollectPresenter(CollectCallback view) {
        this.view = view;
    }

    @Override
    public void onActivityReady() {
        super.onActivityReady();
        // Card lists reported by the module are regrouped and sent to the view. A failed request
        // passes the request command, not an error code, to onLoadError.
        registerModule(CoreModuleHolder.getInstance().getCardModule(), new CardCallbackAdapter() {
            @Override
            public void onCardListLoaded(ArrayList<CardInfoModel> models) {
                super.onCardListLoaded(models);
                groupCards(models);
            }

            @Override
            public void onRequestFailed(int requestCmd) {
                super.onRequestFailed(requestCmd);
                view.onLoadError(requestCmd);
            }
        }, 0);
    }

    @Override
    public void collectAlbum(long iAlbumId) {
        // Success hands over the response's album info; any nonzero code goes to onCollectError.
        CoreModuleHolder.getInstance().getCardModule().collectAllCards(iAlbumId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object result) {
                CollectAllCardResp resp = (CollectAllCardResp) result;
                if (errCode == 0) {
                    view.onAlbumCollected(resp.tCardAlbumInfo);
                } else {
                    view.onCollectError(errCode);
                }
            }
        });
    }

    @Override
    public boolean loadCards() {
        // True means the view already received a grouping during this call; false means the module
        // had no items and a fetch was started instead.
        boolean data = false;
        if (groupedCards != null) {
            view.onCardsGrouped(groupedCards);
            data = true;
        } else {
            CardModule cm = CoreModuleHolder.getInstance().getCardModule();
            ArrayList<CardInfoModel> displayItems = null;
            // With no items held by the module, a card pool fetch is started and nothing is
            // grouped now; the groups can then only arrive through the listener registered in
            // onActivityReady.
            if (cm.displayItems == null || cm.displayItems.isEmpty()) {
                cm.fetchCardPools(true);
            } else {
                displayItems = cm.displayItems;
            }
            if (displayItems != null) {
                groupCards(displayItems);
                data = true;
            }
        }
        return data;
    }

    private void groupCards(ArrayList<CardInfoModel> cards) {
        ArrayList<CardInfoModel> subCards = null;
        final ArrayList<CardInfoModel> allCards = new ArrayList<>();
        // A fresh map is built each time, so groups from an earlier call never mix with new ones.
        groupedCards = new LinkedHashMap<>();
        groupedCards.put(getAppContext().getString(R.string.gamelive_app_txt_all), allCards);
        for (CardInfoModel model : cards) {
            // Entries of view type 1 are skipped entirely, even when they carry a title.
            if (model.itemViewType == 1) {
                continue;
            }
            CardInfo card = model.cardInfo;
            // card entries without unused copies are left out
            if (model.itemViewType == 0 && (card == null || card.iUnUseCount == 0)) {
                continue;
            }
            // a new title starts a new group
            if (!TextUtils.isEmpty(model.strTitle) && groupedCards.get(model.strTitle) == null) {
                subCards = new ArrayList<>();
                groupedCards.put(model.strTitle, subCards);
            }
            // Cards seen before any titled entry have no group and are left out of the "all" list
            // too.
            if (subCards == null) {
                continue;
            }
            // Only type 0 entries are stored; other titled entries just open a group, so a group
            // can stay empty. Example: header A, a card with two unused copies, header B, then a
            // card with zero unused copies gives all=[card], A=[card], B=[].
            if (model.itemViewType == 0) {
                allCards.add(model);
                subCards.add(model);
            }
        }
        view.onCardsGrouped(groupedCards);
    }
}
