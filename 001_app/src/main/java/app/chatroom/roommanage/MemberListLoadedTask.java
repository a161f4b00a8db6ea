/*
 * Acts as a Bolts continuation that reports the presenter's grouped members to its listener once
 * the previous task ends. It passes along the refresh flag, open id and cursor flag captured at
 * construction.
 */
package app.chatroom.roommanage;

import bolts.Continuation;
import bolts.Task;

public class MemberListLoadedTask implements Continuation<Void, Void> {
    private final ChatRoomMemberPresenter presenter;
    private final boolean refresh;
    private final String openId;
    private final boolean cursorChanged;

    public MemberListLoadedTask(ChatRoomMemberPresenter pr, boolean refresh, String openId, boolean cursorChanged) {
        this.presenter = pr;
        this.refresh = refresh;
        this.openId = openId;
        this.cursorChanged = cursorChanged;
    }

    @Override public Void then(Task<Void> runner) {
        // The runner's result or error is not read, and a null listener skips the report.
        if (ChatRoomMemberPresenter.getListener(presenter) != null) {
            ChatRoomMemberPresenter.getListener(presenter).onMemberListLoaded(refresh, openId, cursorChanged, ChatRoomMemberPresenter.getMembersByType(presenter));
        }
        return null;
    }
}
