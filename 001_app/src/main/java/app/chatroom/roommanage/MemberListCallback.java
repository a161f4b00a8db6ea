/*
 * Handles one page of a room's member list for ChatRoomMemberPresenter. On success it records
 * three pieces of paging state on the presenter: next skip, next sequence cursor and next get
 * type. A non-empty member array then goes to applyMembers; for an empty or null array the
 * listener is told directly with a null grouping. Errors and null replies go to onError.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.GetBigRoomMemberListResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;

/**
 * description：成员列表
 */
public class MemberListCallback extends CacheHolder<GetBigRoomMemberListResp> {
    private final ChatRoomMemberPresenter presenter;
    private final boolean refresh;

    public MemberListCallback(ChatRoomMemberPresenter p, RefTracker caster, boolean refresh) {
        super(caster);
        this.presenter = p;
        this.refresh = refresh;
    }

    @Override public void onEvent2(int errCode, GetBigRoomMemberListResp resq) {
        if (errCode == 0 && resq != null) {
            boolean cursorChanged;
            // The stored sequence cursor is compared with the reply's before it is overwritten.
            // With no stored cursor yet, as on the first page, cursorChanged is false.
            if (ChatRoomMemberPresenter.getNextCursor(presenter) != null) {
                cursorChanged = !ChatRoomMemberPresenter.getNextCursor(presenter).equals(resq.llNextSeq);
            } else {
                cursorChanged = false;
            }
            ChatRoomMemberPresenter.setNextSkip(presenter, resq.iNextSkip);
            ChatRoomMemberPresenter.setNextCursor(presenter, resq.llNextSeq);
            ChatRoomMemberPresenter.setGetType(presenter, (int) resq.iNextGetType);
            if (resq.ptMemberList != null && resq.ptMemberList.length > 0) {
                ChatRoomMemberPresenter.applyMembers(presenter, refresh, "", cursorChanged, resq.ptMemberList);
            } else {
                if (ChatRoomMemberPresenter.getListener(presenter) != null) {
                    ChatRoomMemberPresenter.getListener(presenter).onMemberListLoaded(refresh, "", cursorChanged, null);
                }
            }
        } else {
            if (ChatRoomMemberPresenter.getListener(presenter) != null) {
                ChatRoomMemberPresenter.getListener(presenter).onError(errCode);
            }
        }
    }
}
