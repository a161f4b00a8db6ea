/*
 * Logs the saved current server address, empty when none is stored, and then the configured
 * default host as socket-connect records; returns null.
 */
package app.chat.room;

import app.game.storage.MingleConfig;
import app.resources.AppConfig;

import java.util.concurrent.Callable;

/**
 * Description: 记录当前及默认的服务器地址
 */
public final class ServerAddrTask implements Callable<Void> {
    @Override
    public Void call() throws Exception {
        LogHelper.logSocketConnect(MingleConfig.getInstance().getString("server_addr_curr", ""));
        LogHelper.logSocketConnect(AppConfig.serverHost);
        return null;
    }
}
