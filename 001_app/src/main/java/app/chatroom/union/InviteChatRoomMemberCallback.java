package app.chatroom.union;

import com.syvitia.android.im.core.response.InviteChatRoomMemberResponse;

import app.resources.strings.CoreProvider;
import app.listener.CacheHolder;
import app.db.convert.IdentityResultCallback;

public class InviteChatRoomMemberCallback extends IdentityResultCallback<InviteChatRoomMemberResponse> {
    private final UnionModule unionModule;

    public InviteChatRoomMemberCallback(UnionModule unionModule, CacheHolder cacheHolder) {
        super(cacheHolder);
        this.unionModule = unionModule;
    }

    @Override
    public void onResponse(int errCode, String msg, int reqId, InviteChatRoomMemberResponse result) {
        // The sns data is refreshed only for opcode 2 when the user has no unions yet or this room
        // is their only one. The base onResponse runs afterwards in every case.
        if (errCode == 0 && result != null && result.iOpcode == 2 && (unionModule.getUnionCount() == 0
                || (unionModule.getUnionCount() == 1
                && unionModule.getUnionInfo(result.iChatRoomId) != null))) {
            CoreProvider.getInstance().getFriendManager().refreshSnsData();
        }
        super.onResponse(errCode, msg, reqId, result);
    }
}
