/*
 * Listener task queued by FollowUserCallback after a successful request. When run, it reads the
 * name and follow direction from that callback and passes them to onGroupFlag.
 */
package app.group.module;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

/**
 * 更新关注/取消关注用户的任务
 */
public class FollowUpdateTask extends ListenerTask<GroupListenerBase> {
    /**
     * 关注/取消关注用户的回调
     */
    public final FollowUserCallback callback;

    public FollowUpdateTask(FollowUserCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public void notifyListener(GroupListenerBase listener) throws Exception {
        listener.onGroupFlag(callback.userName, callback.follow);
    }

}
