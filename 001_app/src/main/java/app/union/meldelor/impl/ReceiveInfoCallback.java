/*
 * Handles the answer to a receive-info request. A nonzero code ends in onLoadFailed; otherwise
 * every record is copied into a list, the current user's own record is picked out, and the
 * listener is told the info first and then the status. Nothing at all is reported when the
 * response, its record list or the current user name is missing.
 */
package app.union.meldelor.impl;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;

import java.util.ArrayList;
import java.util.List;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import app.resources.strings.CoreProvider;

/**
 * Turns a receive-info response into ReceiveListener calls for
 * MeldeLorReceivePresenter.receiveMeldeLor.
 */
public class ReceiveInfoCallback extends CacheHolder<GetMeldeLorReceiveInfoResponse> {
    public final MeldeLorReceivePresenter presenter;

    public ReceiveInfoCallback(MeldeLorReceivePresenter presenter, RefTracker ref) {
        super(ref);
        this.presenter = presenter;
    }

    @Override
    public void onEvent2(int code, GetMeldeLorReceiveInfoResponse data) {
        // Built before the code check but only filled and used on success.
        List<ReceiveRecord> records = new ArrayList<>();
        String username = CoreProvider.getInstance().getAccountModule().getUserName();
        if (code != 0) {
            presenter.receiveListener.onLoadFailed(code);
            return;
        }
        if (data != null && data.ptReceiveRecordList != null) {
            // An empty user name skips all reporting, since the user's own record could not be
            // matched.
            if (!TextUtils.isEmpty(username)) {
                MeldeLorReceiver meldeLorReceiver = new MeldeLorReceiver(data.pcCreatorUserName,
                        data.pcCreatorNickName, data.iBagsCount, data.iCount);
                boolean shared = false;
                ReceiveRecord[] responseRecords = data.ptReceiveRecordList;
                // If several records carry the user's name, the last one is kept; every record,
                // matched or not, goes into the list in response order.
                for (ReceiveRecord r : responseRecords) {
                    if (username.equals(r.pcUserName)) {
                        meldeLorReceiver.record = r;
                    }
                    records.add(r);
                }
                List<ReceiveRecord> list = records;
                MeldeLorReceiver meldeLorReceiver2 = meldeLorReceiver;
                // Only status 1 marks the info as shared; for example status 3 gives shared false
                // and then onSoldOut.
                if (data.iReceiveStatus == 1) {
                    shared = true;
                }
                presenter.receiveListener.onReceiveInfo(meldeLorReceiver2, list, shared);
                // After onReceiveInfo, status 3 calls onSoldOut, 4 calls onExpired and 1 calls
                // onReceived; 0, 2 and any other value get no status callback.
                if (data.iReceiveStatus != 0) {
                    if (data.iReceiveStatus == 3) {
                        IGGAgent.getInstance().onEvent("01030008");
                        presenter.receiveListener.onSoldOut();
                    } else if (data.iReceiveStatus == 4) {
                        IGGAgent.getInstance().onEvent("01030009");
                        presenter.receiveListener.onExpired();
                    } else if (data.iReceiveStatus == 1) {
                        presenter.receiveListener.onReceived();
                    }
                }
                // Independent of the branch above: for example status 1 with a matched record both
                // calls onReceived and sends this event, while status 2 never sends it.
                if (data.iReceiveStatus != 2 && meldeLorReceiver.record != null) {
                    IGGAgent.getInstance().onEvent("01030007");
                }
            }
        }
    }
}
