/*
 * Passes the whole batch, empty or not, to the game room module to save rooms, and always reports
 * the step complete.
 */
package app.sync.handler;

import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

public class GameRoomSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        LogUtils.debugLink("DataSyncGameRoom syncGameRoom");
        CoreHolder.getOrCreate().getGameRoomModule().saveRoomsFromCmd(cmdItems);
        return true;
    }
}
