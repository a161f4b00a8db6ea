/*
 * Callback for a group activity list request. On success it clears the read status of the
 * activities in the response. When the keyword is "0", it also replaces the stored details for
 * this chat room with those in the response.
 */
package app.activity;

import app.db.convert.IdentityResultCallback;
import app.listener.CacheHolder;

import com.syvitia.android.im.core.response.GetGroupActivityListResponse;
import com.syvitia.im.core.dao.model.ActivitiesDetail;

import java.util.List;

/**
 * 群活动列表
 */
public class GroupActivityListLoader extends IdentityResultCallback<GetGroupActivityListResponse> {

    public final ActivityRepository repository;
    public final String keyword;
    public final long chatRoomId;

    public GroupActivityListLoader(ActivityRepository repository, CacheHolder cacheHolder, String keyword, long chatRoomId) {
        super(cacheHolder);
        this.repository = repository;
        this.keyword = keyword;
        this.chatRoomId = chatRoomId;
    }

    @Override
    public void onResponse(int errType, String errMsg, int errCode, GetGroupActivityListResponse response) {
        if (errType == 0 && response != null) {
            // Read status is cleared for every returned activity whatever the keyword, so a
            // keyword search also resets these entries.
            repository.deleteReadStatus(repository.collectActivityIds(response));
            // keyword must be non-null or this throws. With "0", the room's stored details are
            // deleted first and then rewritten from the response, so activities absent from it
            // drop out of local storage.
            if (this.keyword.equals("0")) {
                repository.deleteDetailsByRoom(this.chatRoomId);
                List<ActivitiesDetail> list = repository.toActivityDetails(response, this.chatRoomId);
                repository.saveDetails(list);
            }
        }
        super.onResponse(errType, errMsg, errCode, response);
    }
}
