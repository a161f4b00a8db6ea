/*
 * Download task for skin files: it saves under the skin temp path with a ".skin" suffix, and
 * declines any download whose destination file already exists.
 */
package com.syvitia.android.fenbevo.ui.skin;

import com.syvitia.app.framework.service.download.DownloadTask;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.util2.FileUtils;

public class SkinDownloadTask extends DownloadTask {

    @Override
    protected final void postProcess() throws Throwable {

    }

    @Override
    public final String getFileSuffix() {
        return ".skin";
    }

    @Override
    public final String getDownloadPath() {
        return StoragePaths.getSkinTempPath();
    }

    @Override
    public final boolean isAccepted() {
        // An existing destination counts as finished, so completion is reported and false is
        // returned; no download starts.
        boolean complete = FileUtils.exists(destFile);
        if (complete) {
            notifyComplete();
        }
        return !complete;
    }
}
