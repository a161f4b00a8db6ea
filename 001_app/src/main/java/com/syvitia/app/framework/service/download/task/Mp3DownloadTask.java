/*
 * Configures a download task that saves a .mp3 file under the props storage path with no
 * post-processing. When the target file already exists, the task is refused but still reported as
 * complete.
 */
package com.syvitia.app.framework.service.download.task;

import com.syvitia.app.framework.service.download.DownloadTask;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.util2.FileUtils;

public class Mp3DownloadTask extends DownloadTask {
    
    @Override
    public final String getFileSuffix() {
        return ".mp3";
    }

    @Override
    protected final void postProcess() throws Throwable {
    }

    @Override
    public final String getDownloadPath() {
        return StoragePaths.getPropsPath();
    }

    @Override
    public final boolean isAccepted() {
        boolean exists = FileUtils.exists(destFile);
        // Completion is signalled before refusing, because the file is already in place and
        // nothing will be fetched.
        if (exists) notifyComplete();
        return !exists;
    }
}
