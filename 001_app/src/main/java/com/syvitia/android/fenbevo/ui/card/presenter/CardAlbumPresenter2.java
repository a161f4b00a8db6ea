/*
 * Loads a user's album list page by page, followed by the user's owned cards, and passes both to
 * the list view callback. Each page request goes through AlbumListCallback. On the last page,
 * AlbumListBuilder triggers the owned-card fetch. The card-module listener registered in
 * onActivityReady then appends those cards under a title row and a separator row.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardListView;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.card.CardCallbackAdapter;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;

public final class CardAlbumPresenter2 extends PresenterDelegate implements CardListView {
    CardListView.ListCallback view;
    /**
     * Cursor for the next album page: reset to 0 on refresh, then set by AlbumListBuilder to the
     * last album id received.
     */
    long iLastCardAlbumId;

    public CardAlbumPresenter2(CardListView.ListCallback callback) {
        this.view = callback;
    }

    public void onActivityReady() {
        super.onActivityReady();
        this.registerModule(CoreModuleHolder.getInstance().getCardModule(), new CardCallbackAdapter() {
            public void onRequestFailed(int errorCode) {
                super.onRequestFailed(errorCode);
                CardAlbumPresenter2.this.view.onRefreshError(errorCode);
            }

            public void onCardsLoaded(String userName, ArrayList<CardInfoModel> cards) {
                super.onCardsLoaded(userName, cards);
                ArrayList items = new ArrayList();
                // With no owned cards, the view still gets the append call, with an empty list.
                if (!cards.isEmpty()) {
                    CardInfoModel header = new CardInfoModel();
                    header.itemViewType = 1;
                    header.strTitle = CardAlbumPresenter2.this.getAppContext().getString(R.string.mycard_txt_cardowned);
                    items.add(header);
                    CardInfoModel divider = new CardInfoModel();
                    divider.itemViewType = 2;
                    items.add(divider);
                    items.addAll(cards);
                }

                CardAlbumPresenter2.this.view.onCardsAppended(items, false, false);
            }
        }, 0);
    }

    public void onCardListLoaded(boolean refresh, String userName) {
        if (refresh) {
            this.iLastCardAlbumId = 0L;
        }

        CoreModuleHolder.getInstance().getCardModule().getCardAlbumList(this.iLastCardAlbumId, userName, 2, new AlbumListCallback(this, this.getApiRecycler(), userName, refresh));
    }
}
