/*
 * Background task that copies a chat image from the image cache to the save location, then reports
 * the result through the fragment's handler. doInBackground looks up the message at the given
 * position, resolves its URL and cached file, and copies the file. onResult posts a
 * DownloadResultRunnable and holds back results that arrive very quickly.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;
import app.util.TimeUtils;

import java.io.File;

public class ChatPhotoLoadTask extends SimpleBackgroundTask<Integer, Boolean> {

    public final ChatPhotoBrowseFragment fragment;
    public int position;
    /**
     * Taken when the task object is built, so the elapsed time in onResult includes queueing as
     * well as copying.
     */
    public long startTime = TimeUtils.currentMillis();

    public ChatPhotoLoadTask(ChatPhotoBrowseFragment fragment, Integer i) {
        super(i);
        this.fragment = fragment;
    }

    public static int getPosition(ChatPhotoLoadTask task) {
        return task.position;
    }

    @Override
    public Boolean doInBackground(Integer integer) {
        // Recorded here; until doInBackground runs, getPosition returns 0.
        position = integer;
        ChatMsg msg = ChatPhotoBrowseFragment.getMessages(fragment).get(position);
        String url = ChatPhotoBrowseFragment.getImageUrl(fragment, msg);
        File f = ImageShow.getInstance().getCacheFile(fragment, url);
        if (null != f && f.exists()) {
            String dstName = ChatPhotoBrowseFragment.getSavePath(fragment, f.getName());
            return FileUtils.copyPath(f.getPath(), dstName);
        }
        // A missing cached file yields false without any copy.
        return false;
    }

    @Override
    public void onResult(Boolean aBoolean) {
        // Nothing is posted once the fragment has no host activity.
        if(ChatPhotoBrowseFragment.getHostActivity(fragment) == null) {
            return;
        }

        int nDelay = 0;
        long offset = TimeUtils.currentMillis() - startTime;
        // A flat 300 ms is added when the task finished in under 300 ms: 120 ms elapsed gives 420
        // ms in total, while 450 ms elapsed posts at once.
        if (offset < 300) {
            nDelay = 300;
        }
        ChatPhotoBrowseFragment.getHandler(fragment).postDelayed(new DownloadResultRunnable(ChatPhotoLoadTask.this, aBoolean), nDelay);
    }
}
