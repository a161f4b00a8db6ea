/*
 * Copies one position's big image file to its original-image path in the background, then reports
 * on the UI thread. doInBackground records the position and returns the copy result; onPostExecute
 * passes this task and that result to DownloadResultContinuation after a delay.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.imageshow.ImageShow;

import app.util.FileUtils;
import app.task.async.SimpleBackgroundTask;
import app.util.TimeUtils;
import bolts.Task;

import java.io.File;

public class PhotoLoadTask extends SimpleBackgroundTask<Integer, Boolean> {
    public final PhotoBrowserFragment photoFragment;
    /**
     * Set when the task object is created, so the delay below measures from creation.
     */
    public long startTime = TimeUtils.currentMillis();
    public int position;

    public PhotoLoadTask(PhotoBrowserFragment photoFragment, Integer pos) {
        super(pos);
        this.photoFragment = photoFragment;
    }

    /**
     * 备份大图
     */
    @Override
    public Boolean doInBackground(Integer pos) {
        // A finishing fragment ends the work with false before anything is read.
        if (PhotoBrowserFragment.isFinishing(photoFragment)) {
            return false;
        }
        position = pos;
        // 大图路径
        File phFile = ImageShow.getInstance().getImageFile(photoFragment,
                PhotoBrowserFragment.getPhotoUrls(photoFragment)[position]);
        if (!phFile.exists()) {
            // 没有大图
            return false;
        }
        String orgPath = PhotoBrowserFragment.getOrgFilePath(phFile.getName());
        return FileUtils.copyPath(phFile.getPath(), orgPath);
    }

    @Override
    public void onPostExecute(Boolean success) {
        if (PhotoBrowserFragment.isFinishing(photoFragment)) {
            return;
        }
        // If under 300 ms passed since creation the result waits 300 ms, else none; e.g. 120 ms
        // elapsed gives 300, 450 ms gives 0.
        int delay = TimeUtils.currentMillis() - startTime < 300L ? 300 : 0;
        Task.delay(delay).continueWith(new DownloadResultContinuation(this, success), Task.UI_THREAD_EXECUTOR);
    }

    public static int getPosition(PhotoLoadTask task) {
        return task.position;
    }

}
