/*
 * Delivers a batch of union entries and their members to a union listener by passing both lists
 * unchanged to onBatchResult.
 */
package app.chatroom.union;

import app.callback.union.UnionAdapter;
import app.task.listener.ListenerTask;

import java.util.ArrayList;
import java.util.List;

public class UnionListTask extends ListenerTask<UnionAdapter> {
    /**
     * These are raw lists, so element types are not checked here. The producer and the adapter
     * must agree on them.
     */
    public final ArrayList unionList;
    public final List memberList;

    public final UnionModule unionModule;

    public UnionListTask(UnionModule unionModule, ArrayList object1, List object2) {
        this.unionModule = unionModule;
        this.unionList = object1;
        this.memberList = object2;
    }

    @Override
    public void notifyListener(UnionAdapter adapter) throws Exception {
        adapter.onBatchResult(unionList, memberList);
    }
}
