/*
 * Checks whether the image at one URL is already in the ImageShow cache, once for each requested
 * page position. It records a download state for each position and reports each outcome. It
 * returns one boolean per position, in the order given, so an empty positions array yields an
 * empty list.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.imageshow.ImageShow;

import app.chat.room.MomentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DownloadImageCallable implements Callable<List<Boolean>> {
    public final PhotoBrowserFragment fragment;
    public final int[] positions;
    public final String url;

    public DownloadImageCallable(PhotoBrowserFragment fragment, int[] positions, String url) {
        this.fragment = fragment;
        this.positions = positions;
        this.url = url;
    }

    @Override
    public List<Boolean> call() throws Exception {
        List<Boolean> resultList = new ArrayList<>();
        for (int position : positions) {
            // Every pass looks up the same url, so all positions get the same outcome.
            File file = ImageShow.getInstance().getCacheFile(fragment,url);
            if (file != null && file.exists()) {
                // A found file sets state 3, and the report passes code 0, an empty message and
                // that position's photo-sizes entry.
                PhotoBrowserFragment.getDownloadStates(fragment)[position] = 3;
                MomentUtils.reportDownloadError(PhotoBrowserFragment.getOwnerActivity(fragment), PhotoBrowserFragment.getPicType(fragment), url, 0, "", PhotoBrowserFragment.getPhotoSizes(fragment)[position]);
                resultList.add(true);
            } else {
                // A missing file sets state 2 and reports code -1, using the browse activity
                // instead of the owner activity.
                PhotoBrowserFragment.getDownloadStates(fragment)[position] = 2;
                MomentUtils.reportDownloadError(PhotoBrowserFragment.getBrowseActivity(fragment), PhotoBrowserFragment.getPicType(fragment), url, -1, "", PhotoBrowserFragment.getPhotoSizes(fragment)[position]);
                resultList.add(false);
            }
        }
        return resultList;
    }
}
