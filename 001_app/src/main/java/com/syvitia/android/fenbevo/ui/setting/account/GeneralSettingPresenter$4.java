/*
 * Callable that adds up the byte sizes of the file, voice, video, image and extra cache
 * directories and returns a formatted size string. The voice, video and image directories sit
 * under the user cache root. It returns an empty string when no root is set or the total is under
 * 1 KB.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.text.TextUtils;

import com.syvitia.app.common.util.CachePaths;
import com.syvitia.util.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

public final class GeneralSettingPresenter$4 implements Callable {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$4(GeneralSettingPresenter generalSettingPresenter) {
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final Object call() throws Exception {
        long size = 0;
        String root = CachePaths.getUserCacheDir();
        if (!TextUtils.isEmpty(root)) {
            String fileCacheDir = CachePaths.getFileCacheDir();
            String voiceDir = root + "/voice";
            String videoDir = root + "/video";
            String imageDir = root + "/image";
            String extraCacheDir = CachePaths.getExtraCacheDir();
            size = 0 + FileUtils.getSize(new File(fileCacheDir));
            size = (size + FileUtils.getSize(new File(voiceDir))) + FileUtils.getSize(new File(videoDir));
            size = (size + FileUtils.getSize(new File(imageDir))) + FileUtils.getSize(new File(extraCacheDir));
        }
        // Integer division decides the case: 1023 bytes gives 0 and an empty string, while 1024
        // bytes gives 1 and the formatted size.
        return size / 1024 > 0 ? CachePaths.formatFileSize(size) : "";
    }
}
