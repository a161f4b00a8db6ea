/*
 * Runs in the background to turn one album-list page into rows, and returns whether more pages
 * follow. Albums become type-3 rows, with a type-4 row inserted wherever the collect status
 * changes between neighbours. If more pages follow, the last album id is stored on the presenter
 * as the next-page cursor. Otherwise a final type-4 row is added and the user's owned cards are
 * fetched.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import com.syvitia.android.im.core.response.GetCardAlbumlistResp;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.card.model.CardInfoModel;

import java.util.ArrayList;
import java.util.concurrent.Callable;

final class AlbumListBuilder implements Callable {
    final GetCardAlbumlistResp response;
    final ArrayList albumItems;
    final AlbumListCallback callback;

    AlbumListBuilder(AlbumListCallback callback, GetCardAlbumlistResp response, ArrayList albumItems) {
        this.callback = callback;
        this.response = response;
        this.albumItems = albumItems;
    }

    @Override
    public Object call() throws Exception {
        for(int i = 0; this.response.ptAlbumList != null && i < this.response.ptAlbumList.length; ++i) {
            CardInfoModel item = new CardInfoModel();
            item.cardAlbumInfo = this.response.ptAlbumList[i];
            item.itemViewType = 3;
            this.albumItems.add(item);
            // For example, collect statuses 1, 1, 0 give album, album, separator, album.
            if (i != this.response.ptAlbumList.length - 1 && this.response.ptAlbumList[i + 1].iCollectStatus != item.cardAlbumInfo.iCollectStatus) {
                CardInfoModel divider = new CardInfoModel();
                divider.itemViewType = 4;
                this.albumItems.add(divider);
            }
        }

        boolean hasMore;
        // With no albums, this takes the else branch even when iToBeContinue is 1. When it does
        // run, the last row is always an album, because separators are only added before a
        // following album.
        if (this.response.iToBeContinue == 1L && this.albumItems.size() > 0) {
            this.callback.presenter.iLastCardAlbumId = ((CardInfoModel)this.albumItems.get(this.albumItems.size() - 1)).cardAlbumInfo.iCardAlbumId;
            hasMore = true;
        } else {
            hasMore = false;
            if (this.albumItems.size() > 0) {
                CardInfoModel footer = new CardInfoModel();
                footer.itemViewType = 4;
                this.albumItems.add(footer);
            }

            String userName = this.callback.userName;
            CoreModuleHolder.getInstance().getCardModule().fetchUserCards(true, userName);
        }

        return hasMore;
    }
}
