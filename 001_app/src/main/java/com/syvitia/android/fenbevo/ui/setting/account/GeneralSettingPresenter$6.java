/*
 * Callable that clears cached media under the user cache root. Image files are deleted except for
 * names in CachePaths.reservedImageNames. The video, voice, imagesCache and avatarImagesCache
 * paths are passed whole to FileUtils.deleteFile. It returns null and touches nothing when the
 * root is empty.
 */
package com.syvitia.android.fenbevo.ui.setting.account;

import android.text.TextUtils;

import com.syvitia.app.common.util.CachePaths;
import com.syvitia.util.FileUtils;

import java.util.concurrent.Callable;

public final class GeneralSettingPresenter$6 implements Callable {
    final GeneralSettingPresenter presenter;

    public GeneralSettingPresenter$6(GeneralSettingPresenter generalSettingPresenter) {
        this.presenter = generalSettingPresenter;
    }

    @Override
    public final Object call() throws Exception {
        String root = CachePaths.getUserCacheDir();
        if (!TextUtils.isEmpty(root)) {
            String imageDir = root + "/image";
            String videoDir = root + "/video";
            String voiceDir = root + "/voice";
            String imagesCacheDir = root + "/imagesCache";
            String avatarCacheDir = root + "/avatarImagesCache";
            // Reserved image names are kept, so the image directory survives unless it ends up
            // empty.
            GeneralSettingPresenter.deleteFilesExcept(imageDir, CachePaths.reservedImageNames);
            FileUtils.deleteFile(videoDir);
            FileUtils.deleteFile(voiceDir);
            FileUtils.deleteFile(imagesCacheDir);
            FileUtils.deleteFile(avatarCacheDir);
        }
        return null;
    }
}
