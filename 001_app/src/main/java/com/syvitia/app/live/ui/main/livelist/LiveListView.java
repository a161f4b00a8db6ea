/*
 * The shared contract for live list presenters. It covers page loads with already-loaded keys and
 * a request sequence, loads that continue from a given entry, the next page, and refresh. Results
 * and errors are reported through the four methods of LiveListCallback.
 */
package com.syvitia.app.live.ui.main.livelist;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.module.live.model.LiveListBean;

import java.util.ArrayList;

public interface LiveListView extends ActivityPresenter {

    void loadPage(ArrayList<String> loadedKeys, long requestSeq);

    void loadPageFrom(ArrayList<String> loadedKeys, long requestSeq, LiveListBean listBean);

    void loadNextPage(ArrayList<String> loadedKeys, LiveListBean listBean);

    void refresh(ArrayList<String> loadedKeys);

    interface LiveListCallback {

        void onListLoaded(ArrayList<LiveListBean> list, boolean endReached, long recommendFlag);

        void onListAppended(ArrayList<LiveListBean> list, boolean endReached);

        void onListRefreshed(ArrayList<LiveListBean> list, boolean endReached);

        void onLoadError(int errorCode);
    }
}
