package app.union.meldelor;

import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.model.ReceiveRecord;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

/**
 * Implemented by MeldeLorReceivePresenter, whose two constructors each set only one of
 * ActionCallback or ReceiveListener.
 */
public interface MeldeLorReceiveView extends ActivityDelegate {

    String getUserName();

    void receiveMeldeLor(long roomId, String meldeLorId, boolean isShared);

    void sendMeldeLor(long roomId, String meldeLorId, String password, String message, int amount);

    void updateMeldeLor(long roomId, String meldeLorId);

    /**
     * Gets request results with their code: onLongResult for sends to a member list,
     * onStringResult for sendMeldeLor.
     */
    interface ActionCallback {
        void onLongResult(int code, Long result);

        void onStringResult(int code, String result);
    }

    /**
     * For one receive-info response, onReceiveInfo always fires before onSoldOut, onExpired or
     * onReceived.
     */
    interface ReceiveListener {
        void onExpired();

        void onLoadFailed(int code);

        void onReceiveInfo(MeldeLorReceiver meldeLor, List<ReceiveRecord> records, boolean isShared);

        void onReceived();

        void onSoldOut();

        void onUpdated();

        void onUpdateFailed(int code);
    }

}
