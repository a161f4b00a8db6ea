package com.syvitia.im.core.module.system.syncData.handler;

import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.core.model.ModPlugin;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.GameAssistantInfo;
import com.syvitia.im.core.dao.model.MyGameAssistantInfo;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies plugin changes from the batch. Deletions take effect as each item is read; additions are
 * collected and written before the next deletion, or after the loop.
 */
public class GameAssistantHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        if (!cmdItems.isEmpty()) {
            LogUtils.debugLink("DataGameAssistant");
            ArrayList<GameAssistantInfo> assistantInfos = new ArrayList<GameAssistantInfo>();
            List<MyGameAssistantInfo> infos = new ArrayList<MyGameAssistantInfo>();
            for (CmdItem cmdItem : cmdItems) {
                ModPlugin modPlugin = (ModPlugin) JavaCallC.BufferToObject("ModPlugin", cmdItem.tCmdBuf.pcBuff);
                //0常规更新，1删除_停止服务
                if (modPlugin.iDeleteFlag == 1) {
                    if (modPlugin.tPlugin != null) {
                        // Adds read so far are written before the delete runs, so an add of id 5
                        // followed by a delete of id 5 in the same batch leaves id 5 removed.
                        CoreModuleHolder.getInstance().getGameAssistantManager().getGameAssistantInfoDao().insertOrReplaceInTx(assistantInfos);
                        CoreModuleHolder.getInstance().getGameAssistantManager().getMyGameAssistantInfoDao().insertOrReplaceInTx(infos);
                        assistantInfos.clear();
                        infos.clear();
                        CoreModuleHolder.getInstance().getGameAssistantManager().removeAssistant(modPlugin.tPlugin.iId);
                    }
                } else if (modPlugin.iDeleteFlag == 0 &&
                        modPlugin.tPlugin != null) {
                    CoreModuleHolder.getInstance().getGameAssistantManager().appendAssistantInfos(modPlugin.tPlugin, assistantInfos);
                    MyGameAssistantInfo myGameAssistantInfo = new MyGameAssistantInfo();
                    myGameAssistantInfo.setAssistantId(modPlugin.tPlugin.iId);
                    myGameAssistantInfo.setIsAdd(true);
                    infos.add(myGameAssistantInfo);
                }
            }
            // Runs even when both lists are empty, for example when the batch held only deletions.
            CoreModuleHolder.getInstance().getGameAssistantManager().getGameAssistantInfoDao().insertOrReplaceInTx(assistantInfos);
            CoreModuleHolder.getInstance().getGameAssistantManager().getMyGameAssistantInfoDao().insertOrReplaceInTx(infos);
        }
        return true;
    }

}
