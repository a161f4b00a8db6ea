/*
 * Result-bearing listener task, queued together with SaveServerAddrTask when a connect returns
 * code 101. Each UrlConfigListener receives the stored code and message through onUrlConfigReply.
 * The Boolean result passed in is not forwarded.
 */
package app.game.storage;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ResultListenerTask;

public class ConnectResultNotifier
        extends ResultListenerTask<Boolean, UrlConfigListener> {
    public final int errorCode;
    public final String errorMsg;
    public final SocketConnectModule module;

    public ConnectResultNotifier(SocketConnectModule module, int code, String msg) {
        this.module = module;
        this.errorCode = code;
        this.errorMsg = msg;
    }

    @Override
    public void notifyListener(Boolean result, UrlConfigListener listener) throws Exception {
        listener.onUrlConfigReply(this.errorCode, this.errorMsg);
    }
}
