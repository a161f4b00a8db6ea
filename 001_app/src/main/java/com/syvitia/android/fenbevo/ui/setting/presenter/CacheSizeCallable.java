package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.text.TextUtils;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

public final class CacheSizeCallable implements Callable<String> {
    final GeneralSettingPresenter presenter;

    public CacheSizeCallable(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final String call() throws Exception {
        long s = 0;
        String pelvoBexPath = FileStorage.getPelvoBexDir();
        if (!TextUtils.isEmpty(pelvoBexPath)) {
            // The image and avatar cache paths come from FileStorage, not from pelvoBexPath.
            String imagesCachePath = FileStorage.getImagesCacheDir();
            String voicePath = pelvoBexPath + "/voice";
            String videoPath = pelvoBexPath + "/video";
            String ImagePath = pelvoBexPath + "/image";
            String avatarImagesCachePath = FileStorage.getAvatarImagesCacheDir();
            s = 0 + FileUtils.getDirSize(new File(imagesCachePath));
            s += FileUtils.getDirSize(new File(voicePath));
            s += FileUtils.getDirSize(new File(videoPath));
            s += FileUtils.getDirSize(new File(ImagePath));
            s += FileUtils.getDirSize(new File(avatarImagesCachePath));
        }
        // Totals under 1024 bytes give an empty string, so 800 bytes shows nothing while 2048
        // bytes goes to formatFileSize; an empty base path leaves s at 0 and also yields an empty
        // string.
        if (s / 1024 > 0) {
            return FileStorage.formatFileSize(s);
        }
        return "";
    }
}
