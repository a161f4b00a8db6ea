/*
 * Fetches the receive records of a points gift bag through PointsManager and turns the response
 * into a summary string and a record list for the ReceiveRecordCallback passed to the constructor.
 * getReceiveCount starts the request and returns whatever int PointsManager gives back; the real
 * work runs later in the ResultCallback, which is tied to the presenter's API recycler. The
 * callback finds the current user's own reward code, adds up all reward codes as points, picks a
 * finished or in-progress message from string resources, and chooses which view method gets the
 * result.
 */
package com.syvitia.android.fenbevo.ui.union.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.union.contract.ReceiveRecordView;
import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.android.im.core.response.GetMeldeLorReceiveInfoResponse;
import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.lm.presenter.PresenterDelegate;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.callback.ResultCallback;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.util.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public final class MeldeLorReceivePresenter extends PresenterDelegate implements ReceiveRecordView {
    ReceiveRecordView.ReceiveRecordCallback view;

    public MeldeLorReceivePresenter(ReceiveRecordCallback callback) {
        this.view = callback;
        mUnbindJniOnPause = false;
    }

    @Override
    public void onActivityReady() {
    }

    @Override
    public final int getReceiveCount(long unionId, String gift, long type) {
        CoreModuleHolder.getInstance().getPointsManager();
        return PointsManager.getMeldeLorReceiveInfo(unionId, gift, type, new ResultCallback<GetMeldeLorReceiveInfoResponse>(getApiRecycler()){

            @Override
            public void onResult(int errorCode, GetMeldeLorReceiveInfoResponse response) {
                if (errorCode == 0) {
                    // Starts empty rather than null so user.equals below can't throw when no
                    // account is logged in.
                    String user = "";
                    AccountInfo account = CoreModuleHolder.getInstance().getAccountInfo();
                    if (account != null) {
                        user = account.getUserName();
                    }
                    String finishInfo = "";
                    int realCount = response.ptReceiveRecordList.length;
                    long countInfo = response.iBagsCount;
                    long pointInfo = response.iTotalPoints;
                    List<ReceiveRecord> list = new ArrayList<>();
                    String nameInfo = response.pcLuckyUser;
                    String rewordInfo = "";
                    int totalPoints = 0;
                    // The last record whose pcUserName matches the current user sets rewordInfo;
                    // every record is copied to list whether it matches or not.
                    for (ReceiveRecord r : response.ptReceiveRecordList) {
                        if (user.equals(r.pcUserName)) {
                            rewordInfo = r.tGiftInfo.pcRewordCode;
                        }
                        list.add(r);
                        // Any exception from parsing a reward code is swallowed, so an unparsable
                        // code leaves totalPoints unchanged and the loop goes on.
                        try {
                            totalPoints += ValueUtils.parseInt(r.tGiftInfo.pcRewordCode);
                        } catch (Exception e){
                        }
                    }
                    // On success the list handed to the view always ends with a null element after
                    // the records, so its size is realCount plus one.
                    list.add(null);
                    boolean isFinish = false;
                    // The bag counts as finished once the received records reach iBagsCount, e.g.
                    // 10 records for 10 bags.
                    if (realCount >= countInfo) {
                        isFinish = true;
                        // iSpendTime is shown in seconds below 60, whole minutes below 3600 and
                        // whole hours above; 0 is shown as 1 second, 150 as 2 minutes, 7300 as 2
                        // hours (7300/60 = 121, then /60 = 2).
                        if (response.iSpendTime < 60) {
                            long seconds = response.iSpendTime == 0 ? 1 : response.iSpendTime;
                            finishInfo = getAppContext().getResources().getString(R.string.group_pointsgiftbag_txt_getpagdetail1, String.valueOf(countInfo), String.valueOf(seconds));
                        } else if (response.iSpendTime/60 < 60){
                            finishInfo = getAppContext().getResources().getString(R.string.group_pointsgiftbag_txt_getpagdetail2, String.valueOf(countInfo), String.valueOf(response.iSpendTime/60));
                        } else {
                            finishInfo = getAppContext().getResources().getString(R.string.group_pointsgiftbag_txt_getpagdetail3, String.valueOf(countInfo), String.valueOf(response.iSpendTime/60/60));
                        }
                    } else {
                        finishInfo = getAppContext().getResources().getString(R.string.group_pointsgiftbag_txt_getdetail, String.valueOf(realCount), String.valueOf(countInfo) ,String.valueOf(totalPoints), String.valueOf(pointInfo));
                    }
                    String result =finishInfo;
                    // onRecordsLoaded, which also carries rewordInfo, is used only when
                    // iReceiveStatus is 0 and either type is REPORT_THREE or the current user has
                    // a reward code; every other success goes to onRecordsRefreshed.
                    if (response.iReceiveStatus == 0) {
                        if (type == PointsManager.REPORT_THREE || !TextUtils.isEmpty(rewordInfo)) {
                            view.onRecordsLoaded(isFinish, result, rewordInfo, list, nameInfo);
                        } else {
                            view.onRecordsRefreshed(isFinish, result, list, nameInfo);
                        }
                    } else {
                        view.onRecordsRefreshed(isFinish, result, list, nameInfo);
                    }
                } else {
                    // A non-zero code skips all parsing.
                    view.onReceiveError(errorCode);
                }
            }
        });
    }

}
