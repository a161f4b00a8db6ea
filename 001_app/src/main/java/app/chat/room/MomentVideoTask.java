/*
 * Wraps a moment-file deletion as a Callable so it can run as a background task. When call runs,
 * the stored owner, item list and video are passed unchanged to MomentUtils.deleteMomentFiles, and
 * call returns null.
 */
package app.chat.room;

import app.listener.FileStore;

import com.syvitia.im.core.dao.model.MomentVideo;

import java.util.List;
import java.util.concurrent.Callable;

public final class MomentVideoTask implements Callable<Void> {
    public final FileStore owner;
    public final List items;
    public final MomentVideo video;

    public MomentVideoTask(FileStore momentUtil, List items, MomentVideo momentVideo) {
        this.owner = momentUtil;
        this.items = items;
        this.video = momentVideo;
    }

    @Override
    public Void call() throws Exception {
        MomentUtils.deleteMomentFiles(this.owner, this.items, this.video);
        return null;
    }
}
