/*
 * Builds a card list for a detail view, checks for a free draw, and sends single-card requests.
 * loadCardList clears the shared rows and asks the card module to refresh. The listener registered
 * in onActivityReady then adds a titled section for each card result it receives, and passes the
 * whole accumulated list to the view each time. After the owned cards arrive, it also asks for the
 * card pools. loadFreeStatus and showCard are one-off requests whose results go straight to the
 * view.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardDetailView;
import com.syvitia.android.im.core.model.CardInfo;
import com.syvitia.android.im.core.response.GetCurDrawCardRuleResp;
import com.syvitia.android.im.core.response.MergeChipCardResp;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.callback.card.CardCallbackAdapter;
import com.syvitia.im.core.module.card.CardModule;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;

public final class CardListPresenter extends PresenterDelegate implements CardDetailView {
    CardDetailView.DetailCallback view;
    /**
     * Rows accumulate across onCardListLoaded and onCardsLoaded. loadCardList clears them
     * before a refresh.
     */
    ArrayList<CardInfoModel> cardList = new ArrayList();

    public CardListPresenter(CardDetailView.DetailCallback callback) {
        this.view = callback;
    }

    public final void onActivityReady() {
        super.onActivityReady();
        this.registerModule(CoreModuleHolder.getInstance().getCardModule(), new CardCallbackAdapter() {
            public final void onRequestFailed(int errorCode) {
                super.onRequestFailed(errorCode);
                CardListPresenter.this.view.onLoadError(errorCode);
            }

            // This section gets a header but no separator, unlike the owned section. The view
            // receives the same list object on every call.
            public final void onCardListLoaded(ArrayList<CardInfoModel> cards) {
                super.onCardListLoaded(cards);
                if (!cards.isEmpty()) {
                    CardInfoModel header = new CardInfoModel();
                    header.itemViewType = 1;
                    header.strTitle = CardListPresenter.this.getAppContext().getString(R.string.mycard_txt_cardall);
                    CardListPresenter.this.cardList.add(header);
                    CardListPresenter.this.cardList.addAll(cards);
                }

                CardListPresenter.this.view.onCardsLoaded(CardListPresenter.this.cardList);
            }

            // The owned section gets a header and a type-2 separator before the cards. The
            // card-pool fetch follows every owned-cards result, even an empty one.
            public final void onCardsLoaded(String userName, ArrayList<CardInfoModel> cards) {
                super.onCardsLoaded(userName, cards);
                if (!cards.isEmpty()) {
                    CardInfoModel header = new CardInfoModel();
                    header.itemViewType = 1;
                    header.strTitle = CardListPresenter.this.getAppContext().getString(R.string.mycard_txt_cardowned);
                    CardListPresenter.this.cardList.add(header);
                    CardInfoModel divider = new CardInfoModel();
                    divider.itemViewType = 2;
                    CardListPresenter.this.cardList.add(divider);
                    CardListPresenter.this.cardList.addAll(cards);
                }

                CardListPresenter.this.view.onCardsLoaded(CardListPresenter.this.cardList);
                CoreModuleHolder.getInstance().getCardModule().fetchCardPools(true);
            }
        }, 0);
    }

    public final void loadCardList() {
        this.cardList.clear();
        CoreModuleHolder.getInstance().getCardModule().refreshMyCards();
    }

    /**
     * Reports true only when the current rule both allows a draw (iCanDrawCard 1) and has draw
     * type 0. Any other rule reports false, and so does an error, which also shows a toast for its
     * code.
     */
    public final void loadFreeStatus() {
        CoreModuleHolder.getInstance().getCardModule();
        CardModule.getCurDrawCardRule(new ResultCallback(this.getApiRecycler()) {
            public final void onResult(int errorCode, Object result) {
                GetCurDrawCardRuleResp response = (GetCurDrawCardRuleResp) result;
                if (errorCode != 0) {
                    CardListPresenter.this.view.onToggleResult(false);
                    ErrorMessages.tryShowErrorToast(errorCode);
                } else if (response.tCurDrawCardRule.iCanDrawCard == 1L && response.tCurDrawCardRule.iDrawCardType == 0L) {
                    CardListPresenter.this.view.onToggleResult(true);
                } else {
                    CardListPresenter.this.view.onToggleResult(false);
                }

            }
        });
    }

    /**
     * Sends the card's id to mergeChipCard and gives the view either the returned card info or the
     * error code.
     */
    public final void showCard(CardInfo card) {
        CoreModuleHolder.getInstance().getCardModule();
        CardModule.mergeChipCard(card.iCardId, new ResultCallback(this.getApiRecycler()) {
            public final void onResult(int errorCode, Object result) {
                MergeChipCardResp response = (MergeChipCardResp) result;
                if (errorCode != 0) {
                    CardListPresenter.this.view.onUpdateError(errorCode);
                } else {
                    CardListPresenter.this.view.onCardUpdated(response.tCardInfo);
                }

            }
        });
    }
}
