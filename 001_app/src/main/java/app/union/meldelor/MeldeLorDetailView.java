package app.union.meldelor;

import com.syvitia.im.core.dao.model.MeldeLorHistory;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Implemented by MeldeLorDetailPresenter; history reaches the caller through HistoryListener, not
 * as a return value.
 */
public interface MeldeLorDetailView extends ActivityDelegate {

    void fetchRoomInfo();

    String getRoomName(long roomId);

    boolean isMember();

    void loadMeldeLorHistory();

    long getRoomId();

    void setRoomName(String str);

    interface HistoryListener {
        void onHistoryLoaded(List<MeldeLorHistory> histories);
    }
}
