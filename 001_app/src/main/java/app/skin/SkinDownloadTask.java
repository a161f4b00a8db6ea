/*
 * Download task for skin packages, saved in the skin temp dir with the .skin suffix. isQueueable
 * reports a target file that already exists as finished at once and keeps it out of the queue.
 */
package app.skin;

import app.download.task.DownloadTask;
import app.sticker.StickerPaths;
import app.util.FileUtils;

public class SkinDownloadTask extends DownloadTask {
    @Override
    public void postDownload() throws Throwable {

    }

    @Override
    public boolean isQueueable() {
        boolean downloadValid = FileUtils.fileExists(getTargetFile());
        if (downloadValid) {
            notifyFinished();
        }
        return !downloadValid;
    }

    @Override
    public String getFileSuffix() {
        return ".skin";
    }

    @Override
    public String getDownloadPath() {
        return StickerPaths.getSkinTempDir();
    }
}
