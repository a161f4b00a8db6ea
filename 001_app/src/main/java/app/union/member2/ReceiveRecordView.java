/*
 * Declares a count of received records for a group, user and room, and a callback that takes paged
 * record lists with their cursors or a failure code.
 */
package app.union.member2;

import com.syvitia.android.im.core.model.ReceiveRecord;

import app.lifecycle.delegate.ActivityDelegate;

import java.util.List;

public interface ReceiveRecordView extends ActivityDelegate {
    int countReceived(long groupId, String userName, long roomId);

    interface ReceiveRecordCallback {
        /**
         * Record lists arrive together with a calling flag and cursor strings, one of them for
         * paging.
         */
        void onRecordsLoaded(boolean calling, String cursor, String nextCursor, List<ReceiveRecord> receiveRecords, String pagingCursor);

        void onRecordFailed(int code);

        void onRecordsPage(boolean calling, String cursor, List<ReceiveRecord> records, String page);
    }
}
