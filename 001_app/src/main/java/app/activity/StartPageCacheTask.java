/*
 * Background task that syncs the cached start page. With a positive chatRoomId it writes the first
 * page's times, ID, image URL, show time and jump parameter to preferences and caches the image.
 * Otherwise it removes all of those entries. chatRoomId is used only to choose between the two
 * branches.
 */
package app.activity;

import android.text.TextUtils;

import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.listener.FileStore;
import app.resources.strings.CoreHolder;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import com.syvitia.android.im.core.model.StartPage;

/**
 * 缓存开屏页数据
 */
public class StartPageCacheTask extends SimpleBackgroundTask<Void, Integer> {

    public final ActivityRepository repository;
    public final long chatRoomId;
    public final StartPage[] pages;

    public StartPageCacheTask(ActivityRepository repository, long chatRoomId, StartPage[] pages) {
        this.repository = repository;
        this.chatRoomId = chatRoomId;
        this.pages = pages;
    }

    @Override
    public Integer doInBackground(Void aVoid) {
        try {
            PrefsConfig config = MingleConfig.getInstance();
            FileStore fileStore = CoreHolder.getOrCreate().getFileStore();
            if (this.chatRoomId > 0L) {
                // Only pages[0] is read, so pages must hold at least one element; otherwise the
                // exception is caught and nothing is saved.
                StartPage pageInfo = this.pages[0];
                config.putLong2("startpage_begintime", pageInfo.iBeginTime);
                config.putLong2("startpage_endtime", pageInfo.iEndTime);
                config.putLong2("startpage_id", pageInfo.iPageId);
                config.putString2("startpage_url", pageInfo.pcImgUrl1);
                config.putLong2("startpage_showtime", pageInfo.iShowTime);
                config.putString2("startpage_jump_param", pageInfo.pcJumpParam);
                config.commitChanges();
                // The image is cached only when a URL exists and a file store is available.
                if (!TextUtils.isEmpty(pageInfo.pcImgUrl1) && fileStore != null) {
                    fileStore.putCache(CoreProvider.getInstance().getContext(), pageInfo.pcImgUrl1);
                }
            } else {
                // 没有开屏页时清空已保存的数据
                String url = config.getString("startpage_url", "");
                if (fileStore != null) {
                    // The previously saved URL, or "" if none was saved, is handed to the file
                    // store before its key is removed.
                    fileStore.putCache(CoreProvider.getInstance().getContext(), url);
                }
                config.remove2("startpage_url");
                config.remove2("startpage_begintime");
                config.remove2("startpage_endtime");
                config.remove2("startpage_showtime");
                config.remove2("startpage_jump_param");
                config.remove2("startpage_id");
                config.commitChanges();
            }
        } catch (Exception e) {
        }
        // The result is null on every path, so callers get no success signal.
        return null;
    }
}
