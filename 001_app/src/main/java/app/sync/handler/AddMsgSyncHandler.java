/*
 * Decodes each buffered sync command into an AddMsg and hands the whole batch to the album
 * manager. The sync step is reported complete only when that call returns zero or more.
 */
package app.sync.handler;

import app.resources.strings.CoreHolder;
import app.im.sync.SyncContext;

import com.syvitia.android.im.core.model.AddMsg;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.jni.JavaCallCHelper;

import java.util.ArrayList;
import java.util.List;

public class AddMsgSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            List<AddMsg> dataList = new ArrayList<>(1);
            for (CmdItem cmdItem : cmdItems) {
                AddMsg addMsg = (AddMsg) JavaCallCHelper.BufferToObject("AddMsg", cmdItem.tCmdBuf.pcBuff);
                dataList.add(addMsg);
            }
            // Only scene 10 sets the continuation flag; needRefresh, hasMore and iScene come from
            // the inherited SyncContext state.
            boolean isMsgSceneContinue = iScene == 10;
            int ret = CoreHolder.getOrCreate().getAlbumManager().receiveMessages(dataList, needRefresh, false, hasMore, isMsgSceneContinue);
            if (ret >= 0) {
                return true;
            }
        }
        // An empty batch and a failed save both report false
        return false;
    }
}
