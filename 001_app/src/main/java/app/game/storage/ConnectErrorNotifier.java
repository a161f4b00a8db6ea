/*
 * Listener task that replays one connect outcome: it keeps the module, code and message, and
 * passes the code and message to each UrlConfigListener's onUrlConfigReply. SocketConnectModule
 * queues it for every code except 101.
 */
package app.game.storage;

import app.listener.urlconfig.UrlConfigListener;
import app.task.listener.ListenerTask;

public class ConnectErrorNotifier extends ListenerTask<UrlConfigListener> {
    public final int errorCode;
    public final String errorMsg;
    public final SocketConnectModule module;

    public ConnectErrorNotifier(SocketConnectModule module, int code, String msg) {
        this.module = module;
        errorCode = code;
        errorMsg = msg;
    }

    @Override
    public void notifyListener(UrlConfigListener listener) throws Exception {
        listener.onUrlConfigReply(errorCode, errorMsg);
    }
}
