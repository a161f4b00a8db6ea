/*
 * Passes room commands to the chat room module and turns a negative result into a SyncException.
 * An empty batch counts as complete without any call.
 */
package app.sync.handler;

import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.im.core.module.system.syncData.SyncException;

import java.util.List;

/**
 * 处理“大群”
 */
public class ChatRoomSyncHandler extends SyncContext {
    public static int syncChatRoom(List<CmdItem> cmdList) {
        LogUtils.debugLink("DataSyncChatRoom syncChatRoom");
        // The module's result is passed through unchanged; checkComplete treats only negative
        // values as failure.
        return CoreHolder.getOrCreate().getChatRoomModule().applyRoomCommands(cmdList);
    }

    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            if (syncChatRoom(cmdItems) < 0) {
                throw new SyncException();
            }
        }
        return true;
    }
}
