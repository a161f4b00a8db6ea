/*
 * Contract for editing, viewing and disabling one record in a chat room. The presenter sends
 * update, load and disable requests and reports results through UpdateCallback for the edit flow
 * or ReceiveCallback for the view flow, whichever it was built with.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract;

import lifecycle.LifecycleListener;
import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.model.ReceiveRecord;

import java.util.List;

public interface MeldeLorReceiveView extends LifecycleListener {

    void updateMeldeLor(long iChatRoomId, String llMeldeLorId, String pcMeldeLorName, String pcIntroduce, int iReceiveCondition);

    void loadReceiveInfo(long iChatRoomId, String llMeldeLorId, boolean isCreator);

    void disableMeldeLor(long iChatRoomId, String llMeldeLorId);

    String getUserName();

    interface UpdateCallback {

        void onUpdateDone(int errCode, String meldeLorId);

        void onIdDone(int errCode, Long chatRoomId);
    }

    /**
     * On a successful load showReceiveInfo comes first, then at most one of onBagFinished,
     * onBagExpired or onReceiveSuccess.
     */
    interface ReceiveCallback {
        void showReceiveInfo(MeldeLorReceiver meldeLorReceiver, List<ReceiveRecord> list, boolean isCreator);

        void onLoadError(int errCode);

        void onDisableError(int errCode);

        void onBagExpired();

        void onBagFinished();

        void onReceiveSuccess();

        void onDisableSuccess();
    }
}
