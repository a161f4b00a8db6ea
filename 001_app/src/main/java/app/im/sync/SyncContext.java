/*
 * Abstract per-sync state that collects CmdItem entries to notify, plus scene, more-data and
 * refresh flags; subclasses decide through checkComplete when syncing is done.
 */
package app.im.sync;

import com.syvitia.android.im.core.model.CmdItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据同步上下文
 * 保存需要通知的 CmdItem 集合
 */
public abstract class SyncContext {

    public boolean hasMore;
    public List<CmdItem> cmdItems =new ArrayList<>();
    public long iScene;
    public boolean needRefresh;

    public void addCmd(CmdItem cmdItem){
        cmdItems.add(cmdItem);
    }

    /**
     * 是否已经同步完成
     */
    public abstract boolean checkComplete();
}
