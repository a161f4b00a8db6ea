/*
 * Carries one temporary group member to group listeners: when the task runs, notifyListener hands
 * the stored member to onTempMemberAdded of the listener given. The module reference is kept but
 * not read here.
 */
package app.group.module;

import com.syvitia.im.core.module.contact.model.TempGroupMember;

import app.task.listener.ListenerTask;
import app.listener.group.GroupListener;

public class AddTempMemberTask extends ListenerTask<GroupListener> {
    public final GroupModule groupModule;
    public final TempGroupMember member;

    public AddTempMemberTask(GroupModule groupModule, TempGroupMember tempGroupMember) {
        this.groupModule = groupModule;
        this.member = tempGroupMember;
    }

    @Override
    public void notifyListener(GroupListener listener) throws Exception {
        listener.onTempMemberAdded(member);
    }
}
