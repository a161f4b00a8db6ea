/*
 * Configures a .mp3 download task that saves under the sound storage path, with no post-processing
 * and progress updates ignored.
 */
package com.syvitia.app.framework.service.download.task;

import com.syvitia.app.framework.service.download.DownloadTask;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.util2.FileUtils;

public class Mp3PreloadTask extends DownloadTask {

    @Override
    public final String getFileSuffix() {
        return ".mp3";
    }

    @Override
    protected final void postProcess() throws Throwable {
    }

    @Override
    public final String getDownloadPath() {
        return StoragePaths.getSoundPath();
    }

    @Override
    public final boolean isAccepted() {
        // An existing target file makes the task be refused; unlike Mp3DownloadTask, no completion
        // is signalled in that case.
        return !FileUtils.exists(destFile);
    }
    @Override
    public final void onProgress(DownloadTask task) {
    }
}
