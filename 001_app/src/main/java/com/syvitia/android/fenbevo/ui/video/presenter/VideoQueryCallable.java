/*
 * Queries the device media store for external videos ordered by date added, walks the cursor from
 * last row to first so the newest come first, and builds a VideoBean for each row whose file still
 * exists on disk. The list is appended as one group to the loader's shared videoGroups, which
 * VideoLoadedContinuation later delivers; no group is added when the cursor is null or empty.
 */
package com.syvitia.android.fenbevo.ui.video.presenter;

import android.database.Cursor;
import android.provider.MediaStore.Video;
import android.provider.MediaStore.Video.Media;

import com.syvitia.android.fenbevo.ui.video.VideoBean;
import com.syvitia.android.pelvobex.R;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class VideoQueryCallable implements Callable<Object> {

    final VideoLoader loader;

    public VideoQueryCallable(VideoLoader loader) {
        this.loader = loader;
    }

    @Override
    public Object call() throws Exception {
        VideoBean videoBean;
        ArrayList<VideoBean> items = new ArrayList<VideoBean>();
        Cursor cursor = loader.activity.getContentResolver().query(Media.EXTERNAL_CONTENT_URI,
                null, null, null, Media.DATE_ADDED);
        if (cursor != null) {
            // The activity manages the cursor through its lifecycle, so it is not closed here.
            loader.activity.startManagingCursor(cursor);
        }
        if (cursor != null && cursor.moveToLast()) {
            do {
                // getColumnIndexOrThrow throws IllegalArgumentException for a missing column,
                // which ends call() with that exception and adds no group.
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(Media._ID));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(Media.TITLE));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(Media.DATA));
                int duration = cursor.getInt(cursor.getColumnIndexOrThrow(Video.Media.DURATION));
                long size = cursor.getLong(cursor.getColumnIndexOrThrow(Video.Media.SIZE));
                String type = cursor.getString(cursor.getColumnIndexOrThrow(Video.Media.MIME_TYPE));
                String description = cursor.getString(cursor.getColumnIndexOrThrow(Video.Media.DESCRIPTION));


                // Rows whose file no longer exists are skipped; a null path would throw here.
                if (new File(path).exists()) {
                    // With no slash, lastIndexOf gives -1 and the whole path becomes the name.
                    String name = path.substring(path.lastIndexOf("/") + 1);
                    videoBean = new VideoBean();
                    videoBean.id = id;
                    videoBean.name = name;
                    videoBean.title = title;
                    videoBean.path = path;
                    videoBean.size = size;
                    // Example: 125000 ms gives 2 minutes and 5 seconds, formatted as 2:05; minutes
                    // are not padded.
                    int min = duration / 1000 / 60;
                    long sec = duration / 1000 % 60;
                    StringBuilder builder = new StringBuilder();
                    builder.append(min).append(":");
                    if (sec >= 10) {
                        builder.append(sec);
                    } else {
                        builder.append("0").append(sec);
                    }
                    duration = duration / 1000;
                    // Example: a 700 ms clip with a nonzero size truncates to 0 seconds, so it is
                    // stored as length 1 and shown as 00:01.
                    if (duration == 0 && size > 0) {
                        duration = 1;
                        // duration值返回为0则手动写
                        builder.delete(0, builder.length());
                        builder.append("00:01");
                    }
                    videoBean.length = duration;
                    videoBean.duration = builder.toString();
                    videoBean.type = type;
                    videoBean.description = description;
                    videoBean.typeName = loader.activity.getString(R.string.gamevideo_txt_myvideo);
                    items.add(videoBean);
                }
            } while (cursor.moveToPrevious());
            // insert items
            loader.videoGroups.add(items);
        }

        return null;
    }
}
