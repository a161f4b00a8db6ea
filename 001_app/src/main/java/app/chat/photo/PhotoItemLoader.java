package app.chat.photo;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.imageshow.ImageShow;

import app.ui.util.image.DownloadMarker;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class PhotoItemLoader implements Callable<PhotoBrowserFragment.PhotoLoadResult> {
    public final PhotoBrowserFragment.PhotoPagerAdapter adapter;
    public final int position;

    public PhotoItemLoader(PhotoBrowserFragment.PhotoPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public PhotoBrowserFragment.PhotoLoadResult call() throws Exception {
        String url = adapter.getPhotoUrls()[position];
        String thumbUrl = adapter.getMinUrl(position);
        String orgUrl = adapter.getOrgUrl(position);
        String cachedPath = null;
        if (!TextUtils.isEmpty(orgUrl)) {
            File file = null;
            if (orgUrl.contains("file://")) {
                file = new File(orgUrl.replace("file://", ""));
            } else {
                file = ImageShow.getInstance().getCacheFile(adapter.fragment, orgUrl);
            }
            // cachedPath stays null unless the original's file actually exists.
            if (file != null && file.exists()) {
                cachedPath = file.getPath();
            }
        }
        if (TextUtils.isEmpty(url)) {
            url = orgUrl;
        }
        boolean requestUpdate = true;
        // requestUpdate stays true unless the page has no thumbnail or the cached thumbnail is
        // used. If state 3 is set but the thumbnail's cache file is missing, the state is reset to
        // 0 and requestUpdate stays true.
        if (!TextUtils.isEmpty(thumbUrl)) {
            if (adapter.fragment.downloadStates[position] == 3) {
                File cachedFile = ImageShow.getInstance().getCacheFile(adapter.fragment, thumbUrl);
                if (cachedFile == null || !cachedFile.exists()) {
                    adapter.fragment.downloadStates[position] = 0;
                } else {
                    url = thumbUrl;
                    // The thumbnail's download marker is deleted once its cached copy is found.
                    DownloadMarker.deleteMarker(thumbUrl);
                    requestUpdate = false;
                }
            }
        } else {
            requestUpdate = false;
        }
        LogUtils.debug(PhotoBrowserFragment.getFragmentTag(), "position:" + position + ",showUrl:" + url);
        return adapter.fragment.new PhotoLoadResult(cachedPath, thumbUrl, url, requestUpdate);
    }
}
