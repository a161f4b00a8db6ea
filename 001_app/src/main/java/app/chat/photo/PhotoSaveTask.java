/*
 * Renders the edited picture to a JPEG file in the draw board directory off the main thread, then
 * has the media scanner index it. The scan listener returns the path and closes the editor.
 */
package app.chat.photo;

import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoEditActivity;
import com.syvitia.android.pelvobex.R;

import app.parse.util.ImageTool;
import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.DeviceUtils;

import java.io.File;

public class PhotoSaveTask extends SimpleBackgroundTask<Void, String> {

    public final PhotoEditActivity activity;


    public PhotoSaveTask(PhotoEditActivity activity) {

        this.activity = activity;
    }

    @Override
    public String doInBackground(Void input) {
        String pathResult = "";
        Bitmap bitmap;
        String tmpFilePath;
        try {
            bitmap = PhotoEditActivity.getDrawBoard(activity).getResultBitmap();
            String tmpName = PhotoEditActivity.tmpFilePrefix;
            // When space is short the task shows a toast and returns null. onResult treats null
            // the same as the empty string.
            if (!DeviceUtils.isSdcardSpaceAtLeast(100L)) {
                // 磁盘空间不足
                ToastUtil.showResShort(R.string.msg_sdcard_no_space);
                return null;
            }
            File dir = new File(activity.getDrawBoardDir() + PhotoEditActivity.getDrawBoardDirName());
            // The name is tmpFilePrefix, then the current milliseconds, then .jpg, so with millis
            // 12345 it ends in 12345.jpg.
            File file = new File(dir, tmpName + System.currentTimeMillis() + ".jpg");
            tmpFilePath = file.getAbsolutePath();
        } catch (Throwable e) {
            // Any failure while getting the bitmap or building the path returns the empty string.
            return pathResult;
        }
        try {
            boolean result = ImageTool.saveJpeg(bitmap, tmpFilePath);

            if (!result) {
                return pathResult;
            }
        } catch (Throwable e) {
            // an exception while writing hands back an empty path
            return pathResult;
        }
        pathResult = tmpFilePath;
        return pathResult;
    }

    @Override
    public void onResult(String path) {

        if (TextUtils.isEmpty(path)) {
            ToastUtil.showResShort(R.string.photo_msg_save_fail);
        } else {
            String[] paths = new String[1];
            paths[0] = path;
            // Scanning starts only for a non-empty path. The listener finishes the activity, not
            // this method.
            MediaScannerConnection.scanFile(activity, paths, null, new PhotoSaveScanListener(this));
        }
    }
}
