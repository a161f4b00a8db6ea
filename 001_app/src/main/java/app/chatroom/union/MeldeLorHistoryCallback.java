/*
 * Turns a paged MeldeLor search reply into one group's stored history and yields the number of
 * unread entries. onResponse converts each returned item with the union module. It either carries
 * over read flags from the group's stored rows or marks every item read when markAsRead is set,
 * then replaces the group's stored rows in one transaction. The count field is the only link to
 * transform, which returns the value onResponse left there.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.MeldeLorInfo;
import com.syvitia.android.im.core.response.SearchMeldeLorByPageResponse;
import com.syvitia.im.core.dao.model.MeldeLorHistory;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeldeLorHistoryCallback extends AbstractResultCallback<SearchMeldeLorByPageResponse, Long> {
    public final UnionModule unionModule;
    public final boolean markAsRead;
    public final long groupId;
    /**
     * Unread total from the latest onResponse. It is reset to 0 at the start of each call, so an
     * error, a null reply or an empty list yields 0.
     */
    public long count;

    public MeldeLorHistoryCallback(UnionModule unionModule, CacheHolder callback, boolean markAsRead, long groupId) {
        super(callback);
        this.unionModule = unionModule;
        this.markAsRead = markAsRead;
        this.groupId = groupId;
    }

    @Override
    public void onResponse(int errorCode, String error, int authType, SearchMeldeLorByPageResponse response) {
        count = 0;
        if (errorCode == 0 && response != null) {
            // A missing or empty list leaves the stored history untouched.
            if (response.ptList != null && response.ptList.length > 0) {
                List<MeldeLorHistory> histories = new ArrayList<>();
                if (!markAsRead) {
                    // Read flags are matched by MeldeLor id. For example, if stored id X was read
                    // and the reply contains X again, the new copy keeps isRead true, while ids
                    // not stored before keep whatever toMeldeLorHistory set.
                    List<MeldeLorHistory> oldHistories = unionModule.getMeldeLorHistory(groupId);
                    Map<String, MeldeLorHistory> oldMap = new HashMap<>();
                    for (int i = 0; i < oldHistories.size(); i++) {
                        MeldeLorHistory history = oldHistories.get(i);
                        // If stored rows repeat an id, the later row replaces the earlier one in
                        // the map.
                        oldMap.put(history.getLlMeldeLorId(), history);
                    }
                    for (int i = 0; i < response.ptList.length; i++) {
                        MeldeLorHistory history = unionModule.toMeldeLorHistory(response.ptList[i]);
                        MeldeLorHistory oldHistory = oldMap.get(history.getLlMeldeLorId());
                        if (oldHistory != null) {
                            history.setIsRead(oldHistory.getIsRead());
                        }
                        // Unread items are counted only in this branch; with markAsRead the count
                        // stays 0.
                        if (!history.getIsRead()) {
                            count++;
                        }
                        histories.add(history);
                    }
                } else {
                    for (int i = 0; i < response.ptList.length; i++) {
                        MeldeLorHistory history = unionModule.toMeldeLorHistory(response.ptList[i]);
                        history.setIsRead(true);
                        histories.add(history);
                    }
                }
                if (histories.size() > 0) {
                    // Old rows are cleared before the insert, so items absent from the reply are
                    // dropped rather than kept beside the new ones.
                    unionModule.clearMeldeLorHistory(groupId);
                    unionModule.host.getAccountManager().getDaoSession().getMeldeLorHistoryDao()
                            .insertOrReplaceInTx(histories);
                }
            }
        }
        // The base callback is called in every case, after the database work.
        super.onResponse(errorCode, error, authType, response);
    }

    @Override
    public Long transform(int errorCode, String error, int authType, SearchMeldeLorByPageResponse response) {
        return count;
    }
}
