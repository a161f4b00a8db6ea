/*
 * Pages through the user's card albums and collects all cards of one album, reporting results to
 * an AlbumCallback. loadAlbums asks the card module for the page after iLastCardAlbumId. It builds
 * a display list on a background task and hands it to the callback on the UI thread. collectAlbum
 * forwards one collect request and reports its outcome. iLastCardAlbumId is the paging cursor
 * shared across calls, so a reset call is needed to page from the start again.
 */
package com.syvitia.android.fenbevo.ui.card.presenter;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.android.fenbevo.ui.card.presenter2.CardAlbumView;
import com.syvitia.android.im.core.model.CardAlbumInfo;
import com.syvitia.android.im.core.response.CollectAllCardResp;
import com.syvitia.android.im.core.response.GetCardAlbumlistResp;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.card.CardModule;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Presenter for Card Module
 *
 */
public final class CardAlbumPresenter extends PresenterDelegate
        implements CardAlbumView {

    AlbumCallback view;
    /**
     * Album id that the next page request starts after; zero asks for the start of the list, and
     * the cursor only moves forward when the response says more follow.
     */
    long iLastCardAlbumId;

    public CardAlbumPresenter(AlbumCallback view) {
        this.view = view;
    }

    @Override
    public void loadAlbums(final boolean reset) {
        // Clearing the cursor restarts paging; without reset the request continues from the last
        // album of the previous page.
        if (reset) {
            iLastCardAlbumId = 0;
        }
        CardModule cardModule = CoreModuleHolder.getInstance().getCardModule();
        cardModule.getMyCardAlbumList(iLastCardAlbumId, new ResultCallback(getApiRecycler()) {
            @Override
            public void onResult(int errCode, Object result) {
                final GetCardAlbumlistResp albumlistResp = (GetCardAlbumlistResp) result;
                // On error the callback gets only the code, and the response is not read.
                if (errCode != 0) {
                    view.onLoadError(errCode);
                } else {
                    // Filled on the background task and read by the UI continuation, which runs
                    // only after that task has finished.
                    final ArrayList<CardAlbumInfo> list = new ArrayList();
                    Task.callInBackground(new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws Exception {
                            // a null entry separates albums with a different collect status
                            for (int i = 0; albumlistResp.ptAlbumList != null && i < albumlistResp.ptAlbumList.length; i++) {
                                CardAlbumInfo item = albumlistResp.ptAlbumList[i];
                                list.add(item);
                                // With collect statuses 1, 1, 0 the list becomes a, b, null, c. No
                                // null is added after the last album, so the list never ends with
                                // a separator. A null album array skips the loop and leaves the
                                // list empty.
                                if (i != albumlistResp.ptAlbumList.length - 1 && albumlistResp.ptAlbumList[i + 1].iCollectStatus != item.iCollectStatus) {
                                    list.add(null);
                                }
                            }
                            boolean noMore;
                            // True only when the server flag is 1 and at least one album came
                            // back. The cursor then moves to the last album's id, which can be
                            // read because the list never ends with null. An empty response leaves
                            // the flag false and the cursor unchanged.
                            if (albumlistResp.iToBeContinue == 1 && list.size() > 0) {
                                noMore = true;
                                iLastCardAlbumId = list.get(list.size() - 1).iCardAlbumId;
                            }else{
                                noMore = false;
                            }
                            return noMore;
                        }
                    }).continueWith(new Continuation<Boolean, Void>() {
                        @Override
                        public Void then(Task<Boolean> task) throws Exception {
                            if (task != null) {
                                // Runs on the UI thread; the computed flag goes in as the third
                                // argument, together with the collected and total album counts
                                // from the same response.
                                view.onAlbumsLoaded(list, reset, task.getResult(), albumlistResp.iCollectedCount, albumlistResp.iAllAlbumCount);
                            }
                            return null;
                        }
                    }, Task.UI_THREAD_EXECUTOR, null);
                }
            }
        });

    }

    @Override
    public void collectAlbum(long iAlbumId) {
        // Success hands over the album info from the response; any nonzero code goes to
        // onCollectError instead.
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

}
