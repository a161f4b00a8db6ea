/*
 * A Bolts continuation that, after an earlier task, reads two union-membership flags for the group
 * named in the fragment's parameters and passes both to updateMemberState. It does not read the
 * task's result and returns null, so any continuation after it gets no value.
 */
package app.chat.forward;

import bolts.Continuation;
import bolts.Task;
import app.task.TaskRunner;

import com.syvitia.android.fenbevo.ui.chat.ChatGroupFragment;

import app.chatroom.union.UnionMemberHelper;

public class ChatGroupLoadCallback implements Continuation<Void, Void> {
    private final ChatGroupFragment chatGroupFragment;

    public ChatGroupLoadCallback(ChatGroupFragment chatGroupFragment) {
        this.chatGroupFragment = chatGroupFragment;
    }

    @Override
    public Void then(Task<Void> task) throws Exception {
        boolean roomFlagSet = UnionMemberHelper.isRoomFlagSet(chatGroupFragment.getParamBean().chatFriendName);
        boolean isNotMember = UnionMemberHelper.isNotMember(chatGroupFragment.getParamBean().chatFriendName);
        chatGroupFragment.updateMemberState(roomFlagSet, isNotMember);
        return null;
    }
}
