/*
 * Syncs game assistant plugins, decoding each command buffer into a plugin change. Additions are
 * gathered into two lists: assistant records through convertPlugin, and entries marked as added.
 * Deletions first save and clear both lists, then delete by id. Whatever remains gathered is saved
 * after the loop, so the database sees the changes in command order.
 */
package app.sync.handler;

import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreProvider;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.ModPlugin;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;

import app.im.sync.SyncContext;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理“游戏助手数据”
 */
public class GameAssistantSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            LogUtils.debugLink("DataGameAssistant");
            ArrayList<GameAssistantInfo> mList = new ArrayList<>();
            List<MyGameAssistantInfo> mAssistantList = new ArrayList<>();
            // Example: for add A, delete A, add B, the calls run as save A, delete A, save B.
            for (CmdItem cmdItem : cmdItems) {
                ModPlugin modPlugin = (ModPlugin) JavaCallCHelper.BufferToObject("ModPlugin", cmdItem.tCmdBuf.pcBuff);
                // Entries whose flag is neither 0 nor 1, or whose plugin is null, are ignored.
                if (modPlugin.iDeleteFlag == 1) {
                    if (null != modPlugin.tPlugin) {
                        // Adds read so far are saved first, so a later delete of the same id wins.
                        CoreProvider.getInstance().getGameAssistantModule().getAssistantDao().insertOrReplaceInTx(mList);
                        CoreProvider.getInstance().getGameAssistantModule().getMyAssistantDao().insertOrReplaceInTx(mAssistantList);
                        mList.clear();
                        mAssistantList.clear();
                        CoreProvider.getInstance().getGameAssistantModule().deleteAssistant(modPlugin.tPlugin.iId);
                    }
                } else if (modPlugin.iDeleteFlag == 0) {
                    if (null != modPlugin.tPlugin) {
                        // addAssistant fills mList; both lists are saved before the next delete or
                        // after the loop.
                        CoreProvider.getInstance().getGameAssistantModule().convertPlugin(modPlugin.tPlugin, mList);
                        // This second list records only the assistant id, with the added mark set.
                        MyGameAssistantInfo info = new MyGameAssistantInfo();
                        info.setAssistantId(modPlugin.tPlugin.iId);
                        info.setIsAdd(true);
                        mAssistantList.add(info);
                    }
                }
            }

            CoreProvider.getInstance().getGameAssistantModule().getAssistantDao().insertOrReplaceInTx(mList);
            CoreProvider.getInstance().getGameAssistantModule().getMyAssistantDao().insertOrReplaceInTx(mAssistantList);
        }
        return true;
    }
}
