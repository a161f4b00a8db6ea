/*
 * Fills the video picker in the background. doInBackground clears the activity's shared video list
 * and calls scanVideoFiles. For sources other than the two record sources, it then appends the
 * MediaStore videos that exist on disk. While querying, it publishes the row count, and onNext
 * fills the adapter with that many blank VideoBean placeholders. onPostExecute swaps in the real
 * list, handles the empty view and tab info for the record source, and refreshes the activity.
 */
package app.video.events;

import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.syvitia.android.fenbevo.ui.video.SelectVideoActivity;
import com.syvitia.android.fenbevo.ui.video.VideoBean;

import app.chat.room.LogHelper;
import app.parse.util.ChatStorageUtil;
import app.task.async.BackgroundTask;
import com.syvitia.util2.LogUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class VideoLoadTask extends BackgroundTask<Void, Integer, Integer> {
    public final SelectVideoActivity activity;

    public VideoLoadTask(SelectVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * With filter true, files whose parent directory equals ChatStorageUtil.getVideoRootDir() are
     * left out.
     */
    public final void loadVideos(final boolean filter) {
        // Rows come sorted by DATE_ADDED ascending and are walked from the last row back, so the
        // newest video is added first.
        String order = MediaStore.Video.Media.DATE_ADDED;
        Cursor cursor = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null,
                null, null, order);
        if (cursor != null) {
            // A managed cursor is left to the activity's lifecycle; this method does not close it.
            activity.startManagingCursor(cursor);
        }
        if (null != cursor && cursor.moveToLast()) {
            // The count includes rows that are later skipped, so the placeholders can outnumber
            // the final items.
            this.next(cursor.getCount());

            try {
                do {
                    try {
                    int colId = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                    int colTitle = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE);
                    int colData = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int colDuration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION);
                    int colSize = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE);
                    int colType = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE);
                    int colDesc = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DESCRIPTION);
                    final int id = cursor.getInt(colId);
                    final String title = cursor.getString(colTitle);
                    final String path = cursor.getString(colData);
                    final int duration = cursor.getInt(colDuration);
                    final long size = cursor.getLong(colSize);
                    final String type = cursor.getString(colType);
                    final String description = cursor.getString(colDesc);
                    // A null DATA path throws here, and the row is logged and skipped while the
                    // walk goes on.
                    File file = new File(path);
                    if (!file.exists()) {
                        // In a do-while loop, continue jumps to the moveToPrevious test, so
                        // skipping a row still moves the walk on.
                        continue;
                    }
                    // A path without a parent directory gives null here, and the row ends in the
                    // catch below.
                    if (file.getParent().equals(ChatStorageUtil.getVideoRootDir()) && filter) {
                        continue;
                    }
                    // Takes the text after the last '/'. With no '/', lastIndexOf gives -1 and the
                    // whole path is kept.
                    final String name = path.substring(path.lastIndexOf("/") + 1);

                    VideoBean video = new VideoBean();
                    video.setId(id);
                    video.setName(name);
                    video.setTitle(title);
                    video.setPath(path);
                    video.setSize(size);
                    // 时长格式为 分:秒
                    float param1 = (float) ((long) duration / 1000L);
                    if ((long) duration % 1000L > 0L) {
                        ++param1;
                    }
                    long min = (long) (param1 / 60.0F);

                    long sec = (long) (param1 % 60.0F);
                    String dura = min + ":" + (sec >= 10L ? sec : "0" + sec);
                    // The stored length truncates instead: 61500 ms gives 61.
                    int time_count = duration / 1000;
                    // A clip shorter than a second with a nonzero size shows "00:01" with length
                    // 1. A row with zero duration and zero size stays "0:00" with length 0.
                    if (duration / 1000 == 0 && size > 0L) {
                        dura = "00:01";
                        time_count = 1;
                    }

                    video.setLength(time_count);
                    video.setDuration(dura);
                    video.setType(type);
                    video.setDescription(description);
                    SelectVideoActivity.getVideoList(activity).add(video);
                    } catch (Exception e) {
                        LogUtils.error(SelectVideoActivity.getTag(activity), LogHelper.getStackTraceString(e));
                    }
                } while (cursor.moveToPrevious());
            } catch (Exception e) {
                // A failure outside the per-row try, such as in moveToPrevious, ends the walk;
                // rows added so far are kept.
                LogUtils.error(SelectVideoActivity.getTag(activity), LogHelper.getStackTraceString(e));
            }
        }
    }

    @Override
    public Integer doInBackground(Void param) {
        LogUtils.info(SelectVideoActivity.getTag(activity), "loadUserSaveVideo_start");
        SelectVideoActivity.getVideoList(activity).clear();

        boolean hasFile = false;
        try {
            hasFile = SelectVideoActivity.scanVideoFiles(activity);
        } catch (IOException e) {
            LogUtils.error(SelectVideoActivity.getTag(activity), LogHelper.getStackTraceString(e));
            // hasFile stays false, so loadVideos keeps files from the video root directory.
            SelectVideoActivity.getVideoList(activity).clear();
        }

        if (!"extrs_source_record".equals(SelectVideoActivity.getSource(activity)) &&
                !"extrs_source_select_record".equals(SelectVideoActivity.getSource(activity))) {
            // 从媒体库加载视频，hasFile 为真时跳过视频根目录中的文件
            loadVideos(hasFile);
            // Non-record sources return 0. The two record sources return the list size without
            // querying MediaStore.
            return 0;
        } else {
            return SelectVideoActivity.getVideoList(activity).size();
        }
    }

    @Override
    public void onNext(Integer count) {
        List<VideoBean> tempList = new ArrayList<>();
        // Blank beans let the grid show the expected number of cells while the rows are still
        // being read.
        for (int i = 0; i < count; i++) {
            tempList.add(new VideoBean());
        }
        SelectVideoActivity.getAdapter(activity).setVideos(tempList);
        activity.refreshView();
    }

    @Override
    public void onPostExecute(Integer result) {
        // setVideos copies the list, replacing the placeholders.
        SelectVideoActivity.getAdapter(activity).setVideos(SelectVideoActivity.getVideoList(activity));
        if ("extrs_source_record".equals(SelectVideoActivity.getSource(activity))) {
            // For the record source, an empty grid shows the empty view and clears the tab info.
            // When items are checked, updateTabInfoFrom gets the adapter's getCount.
            if (SelectVideoActivity.getAdapter(activity).isEmpty()) {
                SelectVideoActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                SelectVideoActivity.updateTabInfoFrom(activity, false, 0);
            } else if (SelectVideoActivity.getAdapter(activity).getSelectedVideos().size() > 0) {
                SelectVideoActivity.updateTabInfoFrom(activity, true,
                        SelectVideoActivity.getAdapter(activity).getCount());
            }
        }
        activity.refreshView();
    }

}
