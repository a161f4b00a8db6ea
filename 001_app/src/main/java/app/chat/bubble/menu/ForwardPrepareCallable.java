package app.chat.bubble.menu;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.util.FileUtils;

import java.util.concurrent.Callable;

/**
 * Off the main thread: whether an image message can be forwarded, that is whether the server
 * still holds it or its file is on this device.
 */
public class ForwardPrepareCallable implements Callable<Boolean> {
    public final MessageMenu2 menu;
    public final ChatMsg msg;
    public final int serverId;

    public ForwardPrepareCallable(MessageMenu2 menu, ChatMsg msg, int serverId) {
        this.menu = menu;
        this.msg = msg;
        this.serverId = serverId;
    }

    @Override
    public Boolean call() throws Exception {
        return serverId > 0 || (!TextUtils.isEmpty(msg.getFilePath()) && FileUtils.fileExistsPath(msg.getFilePath()));
    }
}
