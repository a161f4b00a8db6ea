/*
 * Stores game bindings from a sync batch. Each command buffer is decoded into a binding item, and
 * items lacking a game id or account id are dropped. The rest are converted for the current user,
 * saved in one insert-or-replace transaction and announced with a single REFRESH event.
 */
package app.sync.handler;

import android.text.TextUtils;

import com.syvitia.util2.LogUtils;
import app.resources.strings.CoreHolder;
import app.login2.LoginModule;
import app.im.sync.SyncContext;

import com.syvitia.android.im.core.model.BindGameInfoItem;
import com.syvitia.android.im.core.model.CmdItem;
import com.syvitia.android.im.jni.JavaCallCHelper;
import com.syvitia.im.core.dao.model.BindGameInfo;
import com.syvitia.im.core.eventbus.model.SyncGameEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理“绑定信息数据”
 */
public class BindGameSyncHandler extends SyncContext {
    @Override
    public boolean checkComplete() {
        if (!cmdItems.isEmpty()) {
            LogUtils.debugLink("DataBindGame");
            List<BindGameInfo> mList = new ArrayList<>();
            for (CmdItem cmdItem : cmdItems) {
                BindGameInfoItem item = (BindGameInfoItem) JavaCallCHelper.BufferToObject("BindGameInfoItem", cmdItem.tCmdBuf.pcBuff);
                // TextUtils.isEmpty treats a null or empty id alike, so either gap skips the item.
                if (TextUtils.isEmpty(item.tGameId.pcBuff) || TextUtils.isEmpty(item.tAccountId.pcBuff)) {
                    continue;
                }
                BindGameInfo gameInfo = LoginModule.toBindGameInfo(CoreHolder.getOrCreate().getAccountModule().getCurrentUserId(), item);
                if (gameInfo != null) {
                    LogUtils.debugLink("DataBindGame name " + gameInfo.getGameName());
                    LogUtils.debugLink("DataBindGame gameId " + gameInfo.getGameId());
                }
                mList.add(gameInfo);
            }
            // This runs for any non-empty batch, even when every item was skipped, so REFRESH is
            // posted then too; an empty batch posts nothing and still reports true.
            CoreHolder.getOrCreate().getDbModule().getDaoSession().getBindGameInfoDao().insertOrReplaceInTx(mList);
            EventBus.getDefault().post(SyncGameEvent.REFRESH);
        }
        return true;
    }
}
