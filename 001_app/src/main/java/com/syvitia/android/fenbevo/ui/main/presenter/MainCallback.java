/*
 * Declares the callbacks that the main screen's presenter calls to report back to its view. These
 * cover loading and refresh phases, request and game-list errors, counters, game and recent-chat
 * list results, box messages, and tab and loading state. The outer interface adds no methods of
 * its own to ActivityPresenter.
 */
package com.syvitia.android.fenbevo.ui.main.presenter;

import com.syvitia.android.im.core.model.BoxMessage;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.GameInfo;
import com.syvitia.im.core.dao.model.SelectGameDetail;

import java.util.List;

public interface MainCallback extends ActivityPresenter {

    public interface MainView {

        public void onLoadStart();

        public void onLoadEnd();

        public void onRequestError(int type, String error);

        public void onRefreshStart();

        public void onRefreshEnd();

        public void onNewsCountChanged(long count);

        public void onLiveCountChanged(long count);

        public void onGameListError(int type, String error);

        public void onPageSelected(int tab, int totalNum, int offset, boolean isScrollTo);

        public void onTabStateChanged(int tabIndex, boolean enable);

        public void setLoadingVisible(boolean visible);

        public void onSelectGamesLoaded(List<SelectGameDetail> list);

        public void onGameListLoaded(List<GameInfo> list);

        public void onBoxMessageLoaded(BoxMessage boxMsg);

        /**
         * Reports how a page of recent chats was loaded: the total count, whether the end of the
         * table was reached, the offset and the page number.
         */
        public void onRecentChatsLoaded(int totalNum, boolean endOfTable, int offset, int pageNo);

        public void onItemVisibilityChanged(int statusCode, boolean hideLoading);

        public void onUnreadChanged(int unreadNum);
    }

}
