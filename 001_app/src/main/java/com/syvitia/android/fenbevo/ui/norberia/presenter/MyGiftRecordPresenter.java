/*
 * Loads the user's available points and the claimed-gift records in pages of 10. Paging works as
 * in GiftListPresenter: a refresh resets the cursor to "0" and the page to 0, and each success
 * stores the response's cursor and next page. After success, the view receives the whole list
 * returned by listMyGifts rather than records taken from the response.
 */
package com.syvitia.android.fenbevo.ui.norberia.presenter;

import com.syvitia.android.fenbevo.ui.norberia.contract.MyGiftRecordView;
import com.syvitia.android.im.core.constant.NetCmd;
import com.syvitia.android.im.core.request.GetUserMeltaVikRecordRequest;
import com.syvitia.android.im.core.response.GetUserMeltaVikRecordResponse;
import com.syvitia.android.im.core.response.GetUserPointsResponse;
import com.syvitia.app.framework.errormessage.ErrorMessages;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.api.ApiManager;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.MyMeltaVikGift;
import com.syvitia.im.core.module.account.GiftRecordCallback;
import com.syvitia.im.core.module.account.MeltaVikManager;

import java.util.List;

public final class MyGiftRecordPresenter extends PresenterDelegate implements MyGiftRecordView {

    MyGiftRecordView.MyGiftRecordCallback view;

    /**
     * Next page and cursor to send; updated only on success, so a failed load retries the same
     * page.
     */
    long pageIndex;
    String lastMeldeLorId;

    public MyGiftRecordPresenter(MyGiftRecordView.MyGiftRecordCallback view) {
        this.view = view;
    }

    @Override
    public final void loadPoints() {
        CoreModuleHolder.getInstance().getPointsModule().getUserPoints(new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                GetUserPointsResponse response = (GetUserPointsResponse) data;
                // A null response with code 0 shows nothing; with a non-zero code the view gets
                // that code and 0 points.
                if (response == null) {
                    if (code != 0) {
                        MyGiftRecordPresenter.this.view.showPoints(code, 0L);
                    }
                    return;
                }
                // A non-null response is passed on with whatever code came back.
                MyGiftRecordPresenter.this.view.showPoints(code, response.iUserAvailablePoints);
            }
        });
    }

    @Override
    public final void loadRecords(final boolean refresh) {
        // Without a first refresh, the initial request sends a null cursor and page 0, since
        // lastMeldeLorId starts unset.
        if (refresh) {
            this.lastMeldeLorId = "0";
            this.pageIndex = 0L;
        }

        MeltaVikManager manager = CoreModuleHolder.getInstance().getMeltaVikManager();
        String lastMeldeLorId = this.lastMeldeLorId;
        long pageIndex = this.pageIndex;
        // hasMore below compares iCount with the literal 10, so this size and that test must
        // change together; iCount 10 gives true, 6 gives false.
        byte pageSize = 10;
        ResultCallback callback = new ResultCallback(this.getApiRecycler()) {
            @Override
            public final void onResult(int code, Object data) {
                GetUserMeltaVikRecordResponse response = (GetUserMeltaVikRecordResponse) data;
                if (code == 0 && response != null) {
                    MyGiftRecordPresenter.this.lastMeldeLorId = response.llLastMeldeLorId;
                    MyGiftRecordPresenter.this.pageIndex = response.iPageIndex + 1L;
                    // The full local list is shown, not just this page, together with the hasMore
                    // flag.
                    List<MyMeltaVikGift> records = CoreModuleHolder.getInstance().getMeltaVikManager().listMyGifts();
                    MyGiftRecordPresenter.this.view.showRecords(records, response.iCount == 10L);
                } else {
                    // A failure shows a toast with the message for the code before the view
                    // switches to its error state.
                    ToastUtil.show(ErrorMessages.getErrorMessage(code));
                    MyGiftRecordPresenter.this.view.showLoadError();
                }

            }
        };
        GetUserMeltaVikRecordRequest request = new GetUserMeltaVikRecordRequest();
        request.iPageIndex = pageIndex;
        request.llLastMeldeLorId = lastMeldeLorId;
        request.iPageSize = pageSize;
        // The lastMeldeLorId that is sent is also handed to the callback wrapper.
        ApiManager.getInstance().sendRequest(NetCmd.MM_GetUserMeltaVikRecord, request, new GiftRecordCallback(manager, callback, lastMeldeLorId));
    }

}
