/*
 * Serves two screens from one class: the constructor used decides whether receiveView or
 * updateView is set, and the other stays null. Edits and closes send the same update command with
 * different option flags, while loading receive records goes through the union module. The load
 * callback copies the records, marks the current user's own record and reports the list. It then
 * maps the receive status to view calls and analytics events.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.presenter;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.meldelor.contract.MeldeLorReceiveContract;
import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.im.core.request.UpdateMeldeLorRequest;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.api.a.IdentityCallback;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.module.union.UnionMeldeLor;
import com.syvitia.im.core.module.union.UnionMeldeLor$1;
import com.syvitia.im.core.module.union.UnionModule;

import java.util.ArrayList;
import java.util.List;

public final class MeldeLorReceivePresenter extends PresenterDelegate implements MeldeLorReceiveContract {
    /**
     * Set only by the ReceiveView constructor; the load and close callbacks call it without a null
     * check, so those methods need this constructor.
     */
    ReceiveView receiveView;
    /**
     * Set only by the UpdateView constructor; both the edit callback and RoomIdCallback skip their
     * call when it is null.
     */
    UpdateView updateView;

    public MeldeLorReceivePresenter(ReceiveView receiveView) {
        this.receiveView = receiveView;
    }

    public MeldeLorReceivePresenter(UpdateView updateView) {
        this.updateView = updateView;
    }

    @Override
    public final void onActivityReady() {
        super.onActivityReady();
    }

    @Override
    public final void updateMeldeLor(long roomId, String meldeLorId, String meldeLorName, String bagDescription, int daysLimit) {
        UnionMeldeLor meldeLor = CoreModuleHolder.getInstance().getUnionModule().flagHelper;
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                // data is cast to String and passed on as the message, for success codes as well
                // as errors.
                String errMessage = (String) data;
                if (updateView != null) {
                    updateView.onUpdateResult(errCode, errMessage);
                }
            }
        };
        UpdateMeldeLorRequest request = new UpdateMeldeLorRequest();
        // Uses option flag 14, while closeMeldeLor uses 1 with the same command and request type.
        request.iOptFlag = 14L;
        request.iChatRoomId = roomId;
        request.llMeldeLorId = meldeLorId;
        request.pcMeldeLorName = meldeLorName;
        request.pcIntroduce = bagDescription;
        // Writes into the nested condition object directly, so the request must already have it
        // created.
        request.tReceiveCondition.iSignInDaysLimit = daysLimit;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateMeldeLor, request, new UnionMeldeLor$1(meldeLor, callback));
    }

    @Override
    public final void loadReceiveRecords(long roomId, String meldeLorId, boolean refresh) {
        // When the presenter is not ready, the view gets error code 0 and no request is made.
        if (!isReadyToUse(false)) {
            this.receiveView.onReceiveError(0);
            return;
        }
        CoreModuleHolder.getInstance().getUnionModule();
        UnionModule.getMeldeLorReceiveInfo(roomId, meldeLorId, refresh, new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                GetMeldeLorReceiveInfoResponse getMeldeLorReceiveInfoResponse = (GetMeldeLorReceiveInfoResponse) data;
                List<ReceiveRecord> arrayList = new ArrayList<ReceiveRecord>();
                // Read before the error check, so a current account must exist even when the call
                // failed.
                String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
                if (errCode != 0) {
                    receiveView.onReceiveError(errCode);
                } else if (!(getMeldeLorReceiveInfoResponse == null || getMeldeLorReceiveInfoResponse.ptReceiveRecordList == null || TextUtils.isEmpty(userName))) {
                    MeldeLorReceiver meldeLorReceiver = new MeldeLorReceiver(getMeldeLorReceiveInfoResponse.pcCreatorUserName, getMeldeLorReceiveInfoResponse.pcCreatorNickName, getMeldeLorReceiveInfoResponse.iBagsCount, getMeldeLorReceiveInfoResponse.iCount);
                    // Every record is copied into the list; if the user name matches several
                    // records, the last match becomes the user's record.
                    for (ReceiveRecord receiveRecord : getMeldeLorReceiveInfoResponse.ptReceiveRecordList) {
                        if (userName.equals(receiveRecord.pcUserName)) {
                            meldeLorReceiver.record = receiveRecord;
                        }
                        arrayList.add(receiveRecord);
                    }
                    // The list is reported before status handling, so it shows even when a status
                    // view follows; for example, status 3 shows the list, logs an event and calls
                    // showExhausted.
                    receiveView.showReceiveInfo(meldeLorReceiver, arrayList, getMeldeLorReceiveInfoResponse.iReceiveStatus == 1);
                    // Statuses 0 and 2 trigger no status call, and 3, 4 and 1 map to exhausted,
                    // expired and received.
                    if (getMeldeLorReceiveInfoResponse.iReceiveStatus != 0) {
                        if (getMeldeLorReceiveInfoResponse.iReceiveStatus == 3) {
                            IGGAgent.getInstance().onEvent("01030008");
                            receiveView.showExhausted();
                        } else if (getMeldeLorReceiveInfoResponse.iReceiveStatus == 4) {
                            IGGAgent.getInstance().onEvent("01030009");
                            receiveView.showExpired();
                        } else if (getMeldeLorReceiveInfoResponse.iReceiveStatus == 1) {
                            receiveView.showReceived();
                        }
                    }
                    // Logs an event when the status is not 2 and the user's own record was found,
                    // for example status 1 with the user's entry in the list.
                    if (!(getMeldeLorReceiveInfoResponse.iReceiveStatus == 2 || meldeLorReceiver.record == null)) {
                        IGGAgent.getInstance().onEvent("01030007");
                    }
                }
            }
        });
    }

    @Override
    public final void closeMeldeLor(long roomId, String meldeLorId) {
        CoreModuleHolder.getInstance().getUnionModule();
        ResultCallback callback = new ResultCallback(getApiRecycler()) {
            @Override
            public final void onResult(int errCode, Object data) {
                if (errCode != 0) {
                    receiveView.onCloseError(errCode);
                } else {
                    receiveView.onMeldeLorClosed();
                }
            }
        };
        UpdateMeldeLorRequest request = new UpdateMeldeLorRequest();
        request.iChatRoomId = roomId;
        request.llMeldeLorId = meldeLorId;
        request.iOptFlag = 1L;
        // Wraps the callback in a plain IdentityCallback, unlike the module-specific wrapper used
        // for edits.
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateMeldeLor, request, new IdentityCallback<>(callback));
    }

    @Override
    public final String getUserName() {
        String userName = CoreModuleHolder.getInstance().getCurrentAccount().getUserName();
        // Never returns null; a missing name becomes an empty string.
        return userName == null ? "" : userName;
    }
}
