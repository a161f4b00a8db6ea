/*
 * Listener task carrying one union detail change, an action type with name, value and extra
 * strings, to each UnionAdapter via onUnionDetail.
 */
package app.chatroom.union;

import app.task.listener.ListenerTask;
import app.callback.union.UnionAdapter;

public class RoomSettingTask extends ListenerTask<UnionAdapter> {

    public final UnionModule unionModule;
    public final int actionType;
    public final String name;
    public final String value;
    public final String extra;

    public RoomSettingTask(UnionModule unionModule, int actionType, String name, String value, String extra) {
        this.unionModule = unionModule;
        this.actionType = actionType;
        this.name = name;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void notifyListener(UnionAdapter adapter) throws Exception {
        adapter.onUnionDetail(actionType, name, value, extra);
    }
}
