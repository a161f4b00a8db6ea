/*
 * Tells each group listener through onGroupMemberChanged that a member sync reached its last
 * batch. GroupModule queues it when a batch's current member key equals the room's maximum member
 * sequence.
 */
package com.syvitia.im.core.module.contact;

import com.syvitia.im.core.callback.CallbackMarker;
import com.syvitia.im.core.callback.group.GroupInfoCallbackAdapter;
import com.syvitia.im.core.async.AsyncCallbackTask;

/** synchronization of chat room members */
final class SyncMembersDoneNotifyTask extends AsyncCallbackTask {
    private final GroupModule groupModule;
    SyncMembersDoneNotifyTask(GroupModule groupModule) {
        this.groupModule = groupModule;
    }

    @Override
    public void notifyListener(CallbackMarker listener) throws Exception {
        ((GroupInfoCallbackAdapter) listener).onGroupMemberChanged();
    }
}
