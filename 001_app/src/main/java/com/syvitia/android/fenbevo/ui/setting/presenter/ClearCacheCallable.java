package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

public final class ClearCacheCallable implements Callable<Object> {
    final GeneralSettingPresenter presenter;

    public ClearCacheCallable(GeneralSettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call() throws Exception {
        String pelvoBexPath = FileStorage.getPelvoBexDir();
        if (!TextUtils.isEmpty(pelvoBexPath)) {
            String ImagePath = pelvoBexPath + "/image";
            String videoPath = pelvoBexPath + "/video";
            String voicePath = pelvoBexPath + "/voice";
            String imagesCachePath = pelvoBexPath + "/imagesCache";
            String avatarImagesCachePath = pelvoBexPath + "/avatarImagesCache";
            if (!TextUtils.isEmpty(ImagePath)) {
                try {
                    Boolean isNeedDelect = Boolean.valueOf(true);
                    File file = new File(ImagePath);
                    // listFiles is called only on a directory; a missing image path skips the loop
                    // and goes to the delete check below.
                    if (file.isDirectory()) {
                        File[] files = file.listFiles();
                        for (int i = 0; i < files.length; i++) {
                            // The flag is reset for each entry so that one kept name does not
                            // protect the entries after it.
                            isNeedDelect = Boolean.valueOf(true);
                            // Entries named in cacheDirNames are kept
                            for (String equals : FileStorage.cacheDirNames) {
                                if (files[i].getName().equals(equals)) {
                                    isNeedDelect = Boolean.valueOf(false);
                                    break;
                                }
                            }
                            if (isNeedDelect.booleanValue()) {
                                FileUtils.deleteFileOrDirByPath(files[i].getAbsolutePath());
                            }
                        }
                    }
                    // Afterwards the image path is removed if it is a plain file or an emptied
                    // directory; a folder that still holds kept entries stays.
                    if (!file.isDirectory()) {
                        file.delete();
                    } else if (file.listFiles().length == 0) {
                        file.delete();
                    }
                } catch (Exception e) {
                    // Any exception during pruning is logged and swallowed, so the four other
                    // folders are still deleted.
                    Log.e("FileUtil", "删除文件失败!");
                }
            }
            FileUtils.deleteFileOrDirByPath(videoPath);
            FileUtils.deleteFileOrDirByPath(voicePath);
            FileUtils.deleteFileOrDirByPath(imagesCachePath);
            FileUtils.deleteFileOrDirByPath(avatarImagesCachePath);
        }
        return null;
    }
}
