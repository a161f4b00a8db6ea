/*
 * Declares presenter operations to view, close and edit one entry in a room, plus two view
 * callbacks: UpdateView gets edit and room-id results, and ReceiveView gets receive info, status
 * and close results.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract;

import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface MeldeLorReceiveContract extends ActivityPresenter {
    String getUserName();

    void closeMeldeLor(long roomId, String meldeLorId);

    void loadReceiveRecords(long roomId, String meldeLorId, boolean refresh);

    void updateMeldeLor(long roomId, String meldeLorId, String meldeLorName, String bagDescription, int daysLimit);

    interface UpdateView {
        void onRoomIdResult(int errCode, Long roomId);

        void onUpdateResult(int errCode, String errMessage);
    }

    interface ReceiveView {
        void onCloseError(int errCode);

        void showExpired();

        void showExhausted();

        void showReceived();

        void onMeldeLorClosed();

        void onReceiveError(int errCode);

        /**
         * received is true only when the response's receive status equals 1.
         */
        void showReceiveInfo(MeldeLorReceiver bagReceiver, List<ReceiveRecord> infoList, boolean received);
    }
}
