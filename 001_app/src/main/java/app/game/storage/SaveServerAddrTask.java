/*
 * Background step after a successful connect: only code 101 stores the message as the current
 * server address, which applyServerInfo later reads as host:port. It then asks the group manager
 * to reauthenticate if needed and runs the module's pending tasks, and always returns null.
 */
package app.game.storage;

import java.util.concurrent.Callable;

public class SaveServerAddrTask implements Callable<Boolean> {
    public final int errorCode;
    public final String errorMsg;
    public final SocketConnectModule module;

    public SaveServerAddrTask(SocketConnectModule module, int code, String msg) {
        this.module = module;
        this.errorCode = code;
        this.errorMsg = msg;
    }

    @Override
    public Boolean call() throws Exception {
        if (101 == this.errorCode) {
            MingleConfig.getInstance().putString2("server_addr_curr", this.errorMsg);
            MingleConfig.getInstance().applyChanges();
            SocketConnectModule.getStateListener(this.module).getGroupManager().reauthIfNeeded();
            SocketConnectModule.accessFlushPending(this.module);
        }
        return null;
    }
}
