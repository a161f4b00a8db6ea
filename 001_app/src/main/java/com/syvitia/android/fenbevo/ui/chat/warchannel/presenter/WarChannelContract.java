/*
 * Presenter contract for a war channel. Its nested callback tells the view about members joining
 * or leaving, unread counts per key, join and quit progress, and errors.
 */
package com.syvitia.android.fenbevo.ui.chat.warchannel.presenter;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.Map;

public interface WarChannelContract extends ActivityPresenter {

    interface WarChannelCallback {

        void onUserJoined(String userName);

        void onUserLeft(String userName);

        void onUnreadCounts(Map<String, Integer> map);

        void onJoinStart();

        void onJoinFinish();

        void onQuitStart();

        void onQuitFinish();

        void onError();
    }

}
