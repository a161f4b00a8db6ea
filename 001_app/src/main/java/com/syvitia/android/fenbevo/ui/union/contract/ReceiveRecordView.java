/*
 * Contract for a receive-record list: the presenter counts records for a union, package and user,
 * and the callback receives loaded or refreshed record pages with a next token, or an error code.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.im.core.model.ReceiveRecord;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.List;

public interface ReceiveRecordView extends ActivityPresenter {
    int getReceiveCount(long mUniId, String mPackageId, long mUserId);

    public interface ReceiveRecordCallback {
        void onReceiveError(int errCode);

        void onRecordsLoaded(boolean success, String packageId, String userName, List<ReceiveRecord> records, String next);

        void onRecordsRefreshed(boolean success, String packageId, List<ReceiveRecord> records, String next);
    }
}
