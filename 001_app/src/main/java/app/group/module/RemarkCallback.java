/*
 * Handles the reply to a remark change. It first passes the code to the module's syncWithType,
 * then writes the remark locally through the logger's setRemark whatever the code. It marks the
 * module stale only on code 0.
 */
package app.group.module;

import app.im.sync.ContactSyncOps;
import app.resources.strings.CoreHolder;

/**
 * 修改备注名称的回调
 */
public class RemarkCallback implements ContactSyncOps.ResultCallback {
    public final String userName;
    /**
     * 新的备注名称
     */
    public final String remark;
    public final FriendModule module;

    public RemarkCallback(FriendModule module, String userName, String remark) {
        super();
        this.module = module;
        this.userName = userName;
        this.remark = remark;
    }

    @Override
    public void onResult(int code) {
        this.module.syncWithType(code);
        CoreHolder.getOrCreate().getLogger().setRemark(this.userName, this.remark);
        if(code == 0) {
            this.module.markStale();
        }

    }
}
