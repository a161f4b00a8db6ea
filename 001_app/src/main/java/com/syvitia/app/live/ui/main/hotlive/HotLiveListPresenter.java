/*
 * A hot live list presenter that takes all of its loading from LiveListPresenter and only supplies
 * list type 3.
 */
package com.syvitia.app.live.ui.main.hotlive;

import com.syvitia.app.live.ui.main.livelist.HotLiveListView;

public final class HotLiveListPresenter extends LiveListPresenter implements HotLiveListView {

    public HotLiveListPresenter(LiveListCallback callback) {
        super(callback);
    }

    @Override // com.syvitia.app.live.ui.main.hotlive.LiveListPresenter
    public final int getListType() {
        return 3;
    }
}
