/*
 * Runs the image cache clean-up as a Callable. It adds up the sizes of the image and avatar cache
 * directories and deletes both when the total passes the limit.
 */
package com.syvitia.android.fenbevo.ui.main.prompt;

import com.syvitia.app.common.image.FileStorage;
import com.syvitia.util2.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

/**
 * The weekly file-cache clean-up: the image caches are deleted once they hold more than 500 MB.
 */
public final class UpdatePromptPresenter$11 implements Callable<Void> {
    /**
     * 500 × 1024 × 1024 = 524,288,000 bytes.
     */
    static final long CACHE_LIMIT = 500L * 1024 * 1024;
    final UpdatePromptPresenter presenter;

    public UpdatePromptPresenter$11(UpdatePromptPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Void call() throws Exception {
        File images = new File(FileStorage.getImagesCacheDir());
        File avatars = new File(FileStorage.getAvatarImagesCacheDir());
        // The limit applies to the sum. For example, 300 MB of images plus 250 MB of avatars (550
        // MB) clears both, even though neither is over the limit alone.
        if (FileUtils.getDirSize(images) + FileUtils.getDirSize(avatars) > CACHE_LIMIT) {
            FileUtils.deleteFileOrDir(images, false);
            FileUtils.deleteFileOrDir(avatars, false);
        }
        return null;
    }
}
