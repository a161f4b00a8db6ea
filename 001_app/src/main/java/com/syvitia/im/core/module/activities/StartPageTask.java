/*
 * Runs in the background to update or clear the cached start page. With a positive saveFlag it
 * writes the first page's begin and end time, id, image url, show time and jump parameter to
 * config, then caches the image file. Otherwise it removes the previously cached image file and
 * every start page key. Exceptions are caught and dropped, and the result is always null.
 */
package com.syvitia.im.core.module.activities;

import android.text.TextUtils;

import com.syvitia.android.im.core.model.StartPage;
import com.syvitia.im.core.callback.FileCache;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.system.ConfigUtil;
import com.syvitia.im.core.module.system.MingleConfig;
import com.syvitia.im.core.thread.ResultTask;

/**
 * 缓存开屏页数据
 */
public final class StartPageTask extends ResultTask<Void, Integer> {

    private final ActivityModule module;
    private final long saveFlag;
    private final StartPage[] pages;

    public StartPageTask(final ActivityModule module, final long saveFlag, final StartPage[] pages) {
        this.module = module;
        this.saveFlag = saveFlag;
        this.pages = pages;
    }

    @Override
    protected Integer doInBackground(final Void param) {
        try {
            final ConfigUtil config = MingleConfig.getInstance();
            final FileCache fileCache = CoreModuleHolder.getInstance().getFileCache();
            if (saveFlag > 0) {
                // Only pages[0] is used, so pages must hold at least one entry when saveFlag is
                // positive; any further pages are ignored.
                final StartPage data = pages[0];
                config.putLong2("startpage_begintime", data.iBeginTime);
                config.putLong2("startpage_endtime", data.iEndTime);
                config.putLong2("startpage_id", data.iPageId);

                config.putString2("startpage_url", data.pcImgUrl1);
                config.putLong2("startpage_showtime", data.iShowTime);
                config.putString2("startpage_jump_param", data.pcJumpParam);
                // Config is committed before the image is cached, so the keys are saved even if
                // caching the file fails.
                config.commit();


                // The image is cached only when the url is non-empty and a file cache is
                // available.
                if (!TextUtils.isEmpty(data.pcImgUrl1) && fileCache != null) {
                    fileCache.saveToCache(data.pcImgUrl1);
                }
            } else {
                // The old url is read before its key is removed, because the cached file is found
                // by that url.
                final String oldPcImgUrl1 = config.getString("startpage_url", "");
                if (fileCache != null) {
                    fileCache.remove(oldPcImgUrl1);
                }
                config.remove2("startpage_url");
                config.remove2("startpage_begintime");
                config.remove2("startpage_endtime");
                config.remove2("startpage_showtime");
                config.remove2("startpage_jump_param");
                config.remove2("startpage_id");
                config.commit();
            }
        } catch (final Exception e) {
        }
        return null;
    }
}
