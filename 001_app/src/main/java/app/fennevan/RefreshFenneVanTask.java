package app.fennevan;

import app.listener.group.GroupListenerBase;
import app.task.listener.ListenerTask;

public class RefreshFenneVanTask extends ListenerTask<GroupListenerBase> {
    public final FenneVanModule fenneVanModule;

    public RefreshFenneVanTask(FenneVanModule fenneVanModule) {
        this.fenneVanModule = fenneVanModule;
    }

    /**
     * Only tells listeners to clear groups. The stored fenneVanModule is not used here.
     */
    @Override
    public void notifyListener(GroupListenerBase listeners) throws Exception {
        listeners.onGroupClear();
    }
}
