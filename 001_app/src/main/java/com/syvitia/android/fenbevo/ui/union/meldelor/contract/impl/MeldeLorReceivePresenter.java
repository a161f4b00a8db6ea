/*
 * Presenter for a single record in a chat room, serving two views. Built with an UpdateCallback it
 * sends edits and reports the resulting ID; built with a ReceiveCallback it loads receive details
 * and sends disable requests. Each method fills a request object, wraps a ResultListener in a
 * RequestCache or UnionManager callback and sends it through ApiManager, with results arriving in
 * the listener's onData. Each constructor sets only its own callback, so a view should call only
 * the methods that report to that callback.
 */
package com.syvitia.android.fenbevo.ui.union.meldelor.contract.impl;

import android.text.TextUtils;

import app.account.binding.BasePresenter;
import com.syvitia.android.fenbevo.ui.union.meldelor.contract.MeldeLorReceiveView;
import com.syvitia.android.fenbevo.ui.union.meldelor.model.MeldeLorReceiver;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.im.core.request.GetMeldeLorReceiveInfoRequest;
import com.syvitia.android.im.core.request.UpdateMeldeLorRequest;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.analytics.Analytics;
import com.syvitia.im.core.ImCore;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.listener.ResultListener;
import com.syvitia.im.core.module.union.RequestCache;
import com.syvitia.im.core.module.union.RequestCache$1;
import com.syvitia.im.core.module.union.RequestCache$2;
import com.syvitia.im.core.module.union.UnionManager;
import com.syvitia.im.core.module.union.UnionManager$23;

import java.util.ArrayList;
import java.util.List;

public final class MeldeLorReceivePresenter extends BasePresenter implements MeldeLorReceiveView {
    /**
     * Set only by the ReceiveCallback constructor; loadReceiveInfo and disableMeldeLor use it
     * without a null check.
     */
    MeldeLorReceiveView.ReceiveCallback receiveView;
    /**
     * Set only by the UpdateCallback constructor and null otherwise, which updateMeldeLor's
     * listener checks for.
     */
    MeldeLorReceiveView.UpdateCallback updateView;

    public MeldeLorReceivePresenter(MeldeLorReceiveView.ReceiveCallback updateView) {
        this.receiveView = updateView;
    }

    public MeldeLorReceivePresenter(MeldeLorReceiveView.UpdateCallback updateView) {
        this.updateView = updateView;
    }

    @Override
    public final void updateMeldeLor(long iChatRoomId, String llMeldeLorId, String pcMeldeLorName, String pcIntroduce, int iReceiveCondition) {
        RequestCache requestCache = ImCore.getInstance().getUnionManager().requestCache;
        ResultListener listener = new ResultListener(getModule()) {

            @Override
            public void onData(int errCode, Object data) {
                String meldeLorId = (String) data;
                if (updateView != null) {
                    updateView.onUpdateDone(errCode, meldeLorId);
                }
            }
        };
        UpdateMeldeLorRequest request = new UpdateMeldeLorRequest();
        // An edit sends iOptFlag 14. disableMeldeLor sends 1 with no name or intro.
        request.iOptFlag = 14L;
        request.iChatRoomId = iChatRoomId;
        request.llMeldeLorId = llMeldeLorId;
        request.pcMeldeLorName = pcMeldeLorName;
        request.pcIntroduce = pcIntroduce;
        // The receive condition is sent as the sign-in days limit inside the request's receive
        // condition.
        request.tReceiveCondition.iSignInDaysLimit = iReceiveCondition;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateMeldeLor, request, new RequestCache$1(requestCache, listener));
    }

    @Override
    public void loadData() {
        super.loadData();
    }

    @Override
    public final void loadReceiveInfo(long iChatRoomId, String llMeldeLorId, boolean isCreator) {
        // When not ready, the view gets onLoadError with code 0 and no request is sent.
        if (!isReadyToRequest(false)) {
            receiveView.onLoadError(0);
            return;
        }
        UnionManager unionManager = ImCore.getInstance().getUnionManager();
        ResultListener listener = new ResultListener(getModule()) {

            @Override
            public void onData(int errCode, Object data) {
                GetMeldeLorReceiveInfoResponse response = (GetMeldeLorReceiveInfoResponse) data;
                List<ReceiveRecord> records = new ArrayList<>();
                String userName = ImCore.getInstance().getSelfInfo().getUserName();

                if (errCode != 0) {
                    receiveView.onLoadError(errCode);
                } else {
                    // If the response, its record list or the own user name is missing, nothing at
                    // all is reported to the view.
                    if (response != null && response.ptReceiveRecordList != null && !TextUtils.isEmpty(userName)) {
                        MeldeLorReceiver meldeLorReceiver = new MeldeLorReceiver(response.pcCreatorUserName, response.pcCreatorNickName,
                                response.iBagsCount, response.iCount);
                        for (ReceiveRecord receiveRecord : response.ptReceiveRecordList) {
                            // The own record is the one whose user name matches; if several match,
                            // the last one wins.
                            if (userName.equals(receiveRecord.pcUserName)) {
                                meldeLorReceiver.record = receiveRecord;
                            }
                            records.add(receiveRecord);
                        }
                        // The third argument comes from the response status, not from the
                        // isCreator parameter: it is true only for status 1.
                        receiveView.showReceiveInfo(meldeLorReceiver, records, response.iReceiveStatus == 1);
                        // Status 3 reports finished, 4 expired and 1 received; 0, 2 and any other
                        // value add no further callback. For example, status 4 gives
                        // showReceiveInfo(..., false) followed by onBagExpired.
                        if (response.iReceiveStatus != 0) {
                            if (response.iReceiveStatus == 3) {
                                Analytics.getInstance().onEvent("01030008");
                                receiveView.onBagFinished();
                            } else if (response.iReceiveStatus == 4) {
                                Analytics.getInstance().onEvent("01030009");
                                receiveView.onBagExpired();
                            } else if (response.iReceiveStatus == 1) {
                                receiveView.onReceiveSuccess();
                            }
                        }
                        // An analytics event is logged when the own record was found and the
                        // status is anything but 2.
                        if (response.iReceiveStatus != 2 && meldeLorReceiver.record != null) {
                            Analytics.getInstance().onEvent("01030007");
                        }
                    }
                }
            }
        };
        GetMeldeLorReceiveInfoRequest request = new GetMeldeLorReceiveInfoRequest();
        request.iChatRoomId = iChatRoomId;
        request.llMeldeLorId = llMeldeLorId;
        // Creators query with flag 2, everyone else with 1.
        request.iReceiveFlag = isCreator ? 2L : 1L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetMeldeLorReceiveInfo, request, new UnionManager$23(unionManager, listener));
    }

    @Override
    public final void disableMeldeLor(long iChatRoomId, String llMeldeLorId) {
        RequestCache requestCache = ImCore.getInstance().getUnionManager().requestCache;
        ResultListener listener = new ResultListener(getModule()) {
            @Override
            public void onData(int errCode, Object responseData) {
                if (errCode != 0) {
                    receiveView.onDisableError(errCode);
                } else {
                    receiveView.onDisableSuccess();
                }
            }
        };
        UpdateMeldeLorRequest request = new UpdateMeldeLorRequest();
        request.iChatRoomId = iChatRoomId;
        request.llMeldeLorId = llMeldeLorId;
        request.iOptFlag = 1L;
        ApiManager.getInstance().sendRequest(NetCmd.MM_UpdateMeldeLor, request, new RequestCache$2(requestCache, listener));
    }

    @Override
    public final String getUserName() {
        String userName = ImCore.getInstance().getSelfInfo().getUserName();
        return userName == null ? "" : userName;
    }
}
