/*
 * Listener task that passes its stored raw id list to a UnionAdapter's onMemberList. The list is
 * held by reference, so changes made to it before the task runs are visible.
 */
package app.chatroom.union;

import java.util.ArrayList;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

public class ListTask extends ListenerTask<UnionAdapter> {
    public final UnionModule unionModule;
    public final ArrayList idList;
    public ListTask(UnionModule unionModule, ArrayList idList) {
        this.unionModule = unionModule;
        this.idList = idList;
    }

    @Override
    public void notifyListener(UnionAdapter listener) throws Exception {
        listener.onMemberList(idList);
    }
}
