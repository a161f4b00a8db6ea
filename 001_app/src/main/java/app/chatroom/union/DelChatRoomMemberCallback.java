/*
 * Returns the names of the members the server reports as removed, and deletes those same members
 * from the union module's store for that room.
 */
package app.chatroom.union;

import com.syvitia.android.im.core.model.DelMemberResp;
import com.syvitia.android.im.core.response.DelChatRoomMemberResponse;

import app.listener.CacheHolder;
import app.db.convert.AbstractResultCallback;

import java.util.ArrayList;

public class DelChatRoomMemberCallback extends AbstractResultCallback<DelChatRoomMemberResponse, ArrayList<String>> {
    private final UnionModule unionModule;

    public DelChatRoomMemberCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public ArrayList<String> transform(int errCode, String msg, int reqId, DelChatRoomMemberResponse result) {
        ArrayList<String> members = new ArrayList<>();
        if (errCode == 0 && result != null) {
            for (DelMemberResp delMemberResp : result.ptMemberList) {
                // Only entries with iRet 0 count as removed; for example, entries with iRet 0, 5
                // and 0 yield two names.
                if (delMemberResp.iRet == 0) {
                    members.add(delMemberResp.tMemberName.pcBuff);
                }
            }
            // Called even when no entry succeeded; on an error code or a null result nothing is
            // deleted and an empty list, never null, is returned.
            unionModule.deleteMembersByNames(result.iChatRoomId, members);
        }
        return members;
    }
}
