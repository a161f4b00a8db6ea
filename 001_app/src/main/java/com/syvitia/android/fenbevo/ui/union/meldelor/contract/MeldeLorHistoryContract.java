/*
 * Declares what the history screen needs from its presenter: room identity, the caller's role, and
 * clearing and reloading history, with loaded lists delivered through HistoryListener.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract;

import com.syvitia.app.framework.lm.presenter.ActivityPresenter;
import com.syvitia.im.core.dao.model.MeldeLorHistory;

import java.util.List;

public interface MeldeLorHistoryContract extends ActivityPresenter {

    interface HistoryListener {
        void onHistoryLoaded(List<MeldeLorHistory> historyList);
    }

    Long getMyRole();

    void requestClearHistory();

    String getRoomDisplayName(long roomId);

    long getRoomId();

    void reloadHistory();

    void setRoomName(String groupId);
}
