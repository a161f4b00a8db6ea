/*
 * Listener task carrying a result code and a group nickname; running it passes both to
 * onGroupJoinResult of the listener given, whatever the code is. The module reference is kept but
 * not read here.
 */
package app.group.module;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;

public class GroupNickNameTask extends ListenerTask<GroupListener> {
    public final GroupModule groupModule;
    public final int code;
    public final String nickName;

    public GroupNickNameTask(GroupModule groupModule, int code, String groupNickName) {
        this.groupModule = groupModule;
        this.code = code;
        this.nickName = groupNickName;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        listener.onGroupJoinResult(this.code, this.nickName);
    }
}
