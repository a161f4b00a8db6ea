/*
 * Reads every video row from external media storage on a background thread and turns each row
 * whose file still exists into a VideoBean, newest first. The rows come sorted by date added
 * ascending and are walked from last to first, so the most recent video lands at index 0. The
 * finished list is appended as one more group to the loader's shared videoGroups, which
 * LoadContinuation later passes to the callback.
 */
package app.video.gallery;

import android.database.Cursor;
import android.provider.MediaStore;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * 查询外部数据
 */
public class LoadVideosCallable implements Callable<Object> {

    public final VideoGalleryLoader loader;

    public LoadVideosCallable(VideoGalleryLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() throws Exception {
        ArrayList<VideoBean> videos = new ArrayList<>();
        Cursor cursor = VideoGalleryLoader.getContext(loader).getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, MediaStore.Video.Media.DATE_ADDED);
        if (cursor != null) {
            // The cursor is not closed in this method; from here on the activity manages its
            // lifecycle.
            VideoGalleryLoader.getContext(loader).startManagingCursor(cursor);
        }
        // moveToLast returns false for an empty result, so no group is added when the query finds
        // no videos or returns null.
        if (cursor != null && cursor.moveToLast()) {
            do {
                int id = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String title = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String path = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                int duration = cursor.getInt(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                long videoSize = cursor
                        .getLong(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                String type = cursor
                        .getString(cursor
                                .getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                String desc = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION));
                File f = new File(path);
                // Rows whose file is no longer on disk are skipped.
                if (f.exists()) {
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    VideoBean video = new VideoBean();
                    video.setId(id);
                    video.setName(name);
                    video.setTitle(title);
                    video.setPath(path);
                    video.setSize(videoSize);
                    // Duration is in milliseconds. For example, 125000 ms gives length 125 s, min
                    // 2 and sec 5, shown as "2:05".
                    int length = duration / 1000;
                    long min = length / 60;
                    long sec = length % 60;
                    String lengthTemp = min + ":"
                            + (sec >= 10 ? sec : ("0" + sec));
                    // A clip shorter than one second would read "0:00", so if it has data it is
                    // reported as one second instead.
                    if (length == 0 && videoSize > 0) {
                        lengthTemp = "00:01";
                        length = 1;
                    }
                    video.setLength(length);
                    video.setDuration(lengthTemp);
                    video.setType(type);
                    video.setDescription(desc);
                    video.typeName = VideoGalleryLoader.getContext(loader).getString(R.string.gamevideo_txt_myvideo);
                    videos.add(video);
                }
            } while (cursor.moveToPrevious());
            VideoGalleryLoader.getVideoGroups(loader).add(videos);
        }
        return null;
    }
}
