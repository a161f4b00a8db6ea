/*
 * Applies the outcome of a ChatPhotoLoadTask download to the fragment when run. A false result
 * marks the task's page failed with 2, and a true one marks it with 3.
 */
package app.chat.photo;

import android.view.View;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ToastUtil;

public class DownloadResultRunnable implements Runnable {

    public final ChatPhotoLoadTask loadTask;
    public final Boolean result;


    public DownloadResultRunnable(ChatPhotoLoadTask loadTask, Boolean result) {

        this.loadTask = loadTask;
        this.result = result;
    }


    @Override
    public void run() {
        if (!result) {
            ChatPhotoBrowseFragment.getDownloadStates(loadTask.fragment)[ChatPhotoLoadTask.getPosition(loadTask)] = 2;
            ChatPhotoBrowseFragment.getDownloadImgText(loadTask.fragment).setVisibility(View.VISIBLE);
            // On failure the shared label is set back to the full-image button text even when
            // another page is showing. Only the toast is limited to the current page.
            ChatPhotoBrowseFragment.getDownloadImgText(loadTask.fragment).setText(R.string.chat_photo_btn_fullimage);

            if (ChatPhotoLoadTask.getPosition(loadTask) == ChatPhotoBrowseFragment.getCurrentPosition(loadTask.fragment)) {
                ToastUtil.showResShort(R.string.down_big_picture_failure);
            }
        } else {
            ChatPhotoBrowseFragment.getDownloadStates(loadTask.fragment)[ChatPhotoLoadTask.getPosition(loadTask)] = 3;

            if (ChatPhotoLoadTask.getPosition(loadTask) == ChatPhotoBrowseFragment.getCurrentPosition(loadTask.fragment)) {
                // On success the label is hidden only when the finished page is on screen.
                ChatPhotoBrowseFragment.getDownloadImgText(loadTask.fragment).setVisibility(View.GONE);
            }
        }
    }
}
