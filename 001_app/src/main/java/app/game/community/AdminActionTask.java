/*
 * Wraps one admin action's type and argument as a listener task; when the task runs, it hands both
 * values to a RoomCallback through onMemberChanged. CommunityAdminRepository.runActionTask creates
 * and queues it.
 */
package app.game.community;

import app.callback.room.RoomCallback;
import app.task.listener.ListenerTask;

public class AdminActionTask extends ListenerTask<RoomCallback> {

    private final CommunityAdminRepository repository;

    public final int actionType;
    public final String actionArg;


    public AdminActionTask(CommunityAdminRepository repository, int actionType, String actionArg) {
        this.repository = repository;
        this.actionType = actionType;
        this.actionArg = actionArg;
    }

    @Override
    public void notifyListener(RoomCallback listener) throws Exception {
        listener.onMemberChanged(actionType, actionArg);
    }

}
