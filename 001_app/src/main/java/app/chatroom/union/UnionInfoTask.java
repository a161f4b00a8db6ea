/*
 * Listener task that reports one union, looked up by room id at notify time, through each
 * UnionAdapter's onUnionListLoaded.
 */
package app.chatroom.union;

import com.syvitia.im.core.dao.model.UnionInfo;

import app.task.listener.ListenerTask;
import app.callback.union.UnionAdapter;

import java.util.Arrays;

public class UnionInfoTask extends ListenerTask<UnionAdapter> {

    public final UnionModule unionModule;
    public final long roomId;

    public UnionInfoTask(UnionModule unionModule, long roomId) {
        this.unionModule = unionModule;
        this.roomId = roomId;
    }

    @Override
    public void notifyListener(UnionAdapter unionAdapterCallback) {
        // The list always holds exactly one element, whatever the lookup returns.
        unionAdapterCallback.onUnionListLoaded(Arrays.asList(new UnionInfo[]{unionModule.getUnionInfo(roomId)}));
    }
}
