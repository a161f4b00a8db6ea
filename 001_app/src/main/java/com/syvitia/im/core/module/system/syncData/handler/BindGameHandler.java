/*
 * Decodes bound-game records, drops any that lack a game id or an account id, and converts the
 * rest for the current user through LoginManager2.toBindGameInfo. The results are stored in one
 * transaction, after which SyncGameEvent.REFRESH is posted on the default EventBus.
 */
package com.syvitia.im.core.module.system.syncData.handler;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.jni.JavaCallC;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.eventbus.model.SyncGameEvent;
import com.syvitia.im.core.module.account.LoginManager2;
import com.syvitia.im.core.module.system.syncData.CmdSyncTask;
import com.syvitia.util2.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BindGameHandler extends CmdSyncTask {

    @Override
    public final boolean canSend() {
        if (!cmdItems.isEmpty()) {
            LogUtils.debugLink("DataBindGame");
            List<BindGameInfo> list = new ArrayList<BindGameInfo>();
            for (CmdItem item : cmdItems) {
                BindGameInfoItem bindGameInfoItem = (BindGameInfoItem) JavaCallC.BufferToObject("BindGameInfoItem", item.tCmdBuf.pcBuff);

                // TextUtils.isEmpty treats null and "" alike, so either missing field skips the
                // item.
                if (TextUtils.isEmpty(bindGameInfoItem.tGameId.pcBuff) ||
                        TextUtils.isEmpty(bindGameInfoItem.tAccountId.pcBuff)) {
                    continue;
                }

                // The current user id is looked up again for each item.
                BindGameInfo bindGameInfo = LoginManager2.toBindGameInfo(
                        CoreModuleHolder.getInstance().getAccountModule().getCurrentUserId(),
                        bindGameInfoItem);

                list.add(bindGameInfo);
            }

            // The write and the refresh event still happen when every item was skipped, with an
            // empty list.
            CoreModuleHolder.getInstance().getSystemModule().sysModule.getDaoSet()
                    .bindGameInfoDao.insertOrReplaceInTx(list);

            EventBus.getDefault().post(SyncGameEvent.REFRESH);

        }
        return true;
    }
}
