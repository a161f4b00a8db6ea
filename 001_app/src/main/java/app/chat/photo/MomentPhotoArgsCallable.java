/*
 * Builds the photo browser's argument Bundle from a moment's media list, as a Callable. Each media
 * item fills the same index in parallel arrays of widths, heights, timestamps and big, small and
 * original URLs. Which URLs an item gets depends on whether the photos are local uploads, a cached
 * copy of the user's file, or remote; remote items also decide the cache-hit flag.
 */
package app.chat.photo;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.im.core.dao.model.MomentMedia;
import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.List;
import java.util.concurrent.Callable;

import app.chat.room.MomentUtils;

public final class MomentPhotoArgsCallable implements Callable<Bundle> {
    public final int containerId;
    public final String momentId;
    public final long commentId;
    public final String username;
    public final int photoIndex;
    public final List mediaList;
    public final boolean useLocalFiles;
    public final String selfUsername;
    public final FragmentActivity activity;
    public final int timelineFlag;

    public MomentPhotoArgsCallable(int containerId, String momentId, long commentId,
                                   String username, int photoIndex, List mediaList,
                                   boolean useLocalFiles, String selfUsername, FragmentActivity activity,
                                   int timelineFlag) {
        this.containerId = containerId;
        this.momentId = momentId;
        this.commentId = commentId;
        this.username = username;
        this.photoIndex = photoIndex;
        this.mediaList = mediaList;
        this.useLocalFiles = useLocalFiles;
        this.selfUsername = selfUsername;
        this.activity = activity;
        this.timelineFlag = timelineFlag;
    }

    @Override
    public Bundle call() throws Exception {
        // These five entries are set even when the media list is null or empty.
        Bundle bundle = new Bundle();
        bundle.putInt("extra_container_view_id", containerId);
        bundle.putString("extra_moment_id", momentId);
        bundle.putLong("extra_moment_comment_id", commentId);
        bundle.putString("extra_username", username);
        bundle.putInt("extra_photo_index", photoIndex);

        // A null or empty list gives a Bundle with no photo arrays, cache flag, picture type or
        // time-line flag.
        if (mediaList != null && mediaList.size() > 0) {
            int size = mediaList.size();
            // For a list of three items each array has three slots, slot i describing
            // mediaList.get(i).
            int[] widths = new int[size];
            int[] heights = new int[size];
            String[] photoUrls = new String[size];
            String[] minUrls = new String[size];
            long[] createTimes = new long[size];
            String[] orgUrls = null;
            boolean faceFreshResult = false;

            for (int i = 0; i < size; i++) {
                MomentMedia media = (MomentMedia) mediaList.get(i);
                // Local uploads get only a file URL, leaving the small and original slots null; a
                // cached own file gets a file URL plus the small URL; other items get remote big,
                // original and small URLs.
                if (useLocalFiles) {
                    // 本地上传的图片直接用本地文件
                    photoUrls[i] = "file://" + media.getFilePath();
                } else if (MomentUtils.isCachedFileOf(selfUsername, username, media.getFilePath())) {
                    photoUrls[i] = "file://" + media.getFilePath();
                    minUrls[i] = media.getUrlSmall();
                } else {
                    // orgUrls is created on the first remote item only, so with no remote item a
                    // null array is stored under extra_photo_orgurls.
                    if (orgUrls == null) {
                        orgUrls = new String[mediaList.size()];
                    }
                    photoUrls[i] = media.getUrlBig();
                    orgUrls[i] = media.getUrlOriginal();
                    minUrls[i] = media.getUrlSmall();

                    // 缓存是否命中
                    if (!faceFreshResult && !TextUtils.isEmpty(media.imgShowUrl)) {
                        // Checked for remote items with a non-empty imgShowUrl until one passes;
                        // after that the flag stays true for the rest of the list.
                        File phFile = ImageShow.getInstance().getCacheFile(activity, media.getUrlBig());
                        boolean imgFileExists = phFile != null && phFile.exists();
                        // True only when the shown URL equals the small URL and the big image
                        // already has a cache file on disk.
                        faceFreshResult = media.imgShowUrl.equals(media.getUrlSmall())
                                && imgFileExists;
                    }
                }

                widths[i] = media.getWidth();
                heights[i] = media.getHeigth();
                createTimes[i] = media.getTimestamp();
            }
            bundle.putLongArray("extra_create_time", createTimes);
            bundle.putIntArray("extra_photo_widths", widths);
            bundle.putIntArray("extra_photo_heights", heights);
            bundle.putStringArray("extra_photo_urls", photoUrls);
            bundle.putStringArray("extra_photo_minurls", minUrls);
            bundle.putStringArray("extra_photo_orgurls", orgUrls);
            bundle.putBoolean("extra_face_fresh_result", faceFreshResult);
            // Every Bundle with photos built here gets the picture type "game".
            bundle.putString("extra_pic_type", "game");
            bundle.putInt("extra_time_line_flag", timelineFlag);
        }
        return bundle;
    }
}
