/*
 * A recommended live list presenter that takes all of its loading from LiveListPresenter and
 * differs only by returning list type 4.
 */
package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.app.live.ui.main.livelist.RecommendLiveListView;

public final class RecommendLiveListPresenter extends LiveListPresenter implements RecommendLiveListView {

    public RecommendLiveListPresenter(LiveListCallback callback) {
        super(callback);
    }

    @Override // com.syvitia.app.live.ui.main.hotlive.LiveListPresenter
    public final int getListType() {
        return 4;
    }
}
