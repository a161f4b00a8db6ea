/*
 * Listener task that hands a member list to each UnionAdapter through onUnionListLoaded, the same
 * callback used for loaded union lists.
 */
package app.chatroom.union;

import app.task.listener.ListenerTask;
import app.callback.union.UnionAdapter;

import java.util.ArrayList;

public class SetMembersTask extends ListenerTask<UnionAdapter> {

    public final UnionModule unionModule;
    public final ArrayList members;

    public SetMembersTask(UnionModule unionModule, ArrayList members) {
        this.unionModule = unionModule;
        this.members = members;
    }

    @Override
    public void notifyListener(UnionAdapter unionAdapterCallback) throws Exception {
        unionAdapterCallback.onUnionListLoaded(members);
    }
}
