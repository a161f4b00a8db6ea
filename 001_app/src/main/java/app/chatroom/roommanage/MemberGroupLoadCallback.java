/*
 * Handles the reply to a member operation for ChatRoomMemberPresenter. It waits for the Task from
 * getMemberOnManage for the same open id, then reports the operation's code with getMembersByType
 * to the listener on the UI thread.
 */
package app.chatroom.roommanage;

import com.syvitia.android.im.core.response.BigRoomMemberOptResp;

import app.listener.CacheHolder;
import app.ref.RefTracker;
import bolts.Task;

public class MemberGroupLoadCallback extends CacheHolder<BigRoomMemberOptResp> {
    private final String openId;
    private final ChatRoomMemberPresenter presenter;

    public MemberGroupLoadCallback(ChatRoomMemberPresenter p, RefTracker caster, String openId) {
        super(caster);
        this.presenter = p;
        this.openId = openId;
    }

    @Override public void onEvent2(int errCode, BigRoomMemberOptResp resq) {
        // Runs getMemberOnManage with the same openId first, then reports errCode, 0 included, with
        // the grouped members. A null listener skips both steps.
        if (ChatRoomMemberPresenter.getListener(presenter) != null) {
            (presenter.getMemberOnManage(openId))
                    .continueWith(task -> {
                        // The listener is checked again because it can be cleared while
                        // getMemberOnManage runs. continueWith runs this block on
                        // Task.UI_THREAD_EXECUTOR even when that task failed.
                        if (ChatRoomMemberPresenter.getListener(presenter) != null) {
                            ChatRoomMemberPresenter.getListener(presenter).onOpResult(errCode, openId, ChatRoomMemberPresenter.getMembersByType(presenter));
                        }
                        return null;
                    }, Task.UI_THREAD_EXECUTOR);
        }
    }
}
