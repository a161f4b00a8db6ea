/*
 * Saves the photo on the browser's current page to shared storage in the background and reports
 * the outcome on screen. doInBackground picks the page's URL, finds the matching file in the
 * ImageShow cache, copies it with an extension that matches its format and registers the copy with
 * the media store. onResult then re-enables the save button and shows a success or failure toast.
 */
package app.chat.photo;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.PhotoBrowserFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.util.DeviceUtils;
import app.util.FileUtils;
import com.syvitia.util2.LogUtils;
import app.chat.room.LogHelper;
import app.task.async.SimpleBackgroundTask;

import java.io.File;

public class SaveImageTask extends SimpleBackgroundTask<Object,Boolean> {
    public final PhotoBrowserFragment fragment;
    /**
     * If set, it is recycled and cleared in the finally block of doInBackground.
     */
    public Bitmap cachedBitmap = null;
    /**
     * Stays null unless the copy step is reached, so an earlier return fails onResult's existence
     * check.
     */
    public String savedPath = null;

    public SaveImageTask(PhotoBrowserFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    @SuppressLint("DefaultLocale")
    public void onResult(Boolean result) {
        if(PhotoBrowserFragment.isFinishing(fragment)) {
            return;
        }
        PhotoBrowserFragment.getSaveText(fragment).setEnabled(true);
        // Success needs both a true result and an existing file at savedPath.
        if (result && FileUtils.fileExistsPath(savedPath)) {
            ToastUtil.showShort(String.format(fragment.getResources().getString(R.string.photo_msg_save_success),
                    fragment.getString(R.string.sdcard) + "/PelvoBex/PelvoBex" + File.separator));
            PhotoBrowserFragment.assignRefreshed(fragment, true);
        } else {
            // On failure, a lack of space is reported in place of the generic message.
            if (!DeviceUtils.hasEnoughSdcardSpace()) {
                ToastUtil.showResShort(R.string.msg_sdcard_no_space);
            } else {
                ToastUtil.showResShort(R.string.photo_msg_save_fail);
            }
        }
    }

    @Override
    public Boolean doInBackground(Object psps) {
        try {
            String url;
            // The original URL is used only when the current page's download state is 3 and its
            // original URL is non-empty; otherwise the regular photo URL is saved.
            if (PhotoBrowserFragment.getDownloadStates(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)] == 3 && PhotoBrowserFragment.getOrgUrls(fragment) != null && !TextUtils.isEmpty(PhotoBrowserFragment.getOrgUrls(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)])) {
                url = PhotoBrowserFragment.getOrgUrls(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)];
            } else {
                url = PhotoBrowserFragment.getPhotoUrls(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)];
            }

            // A null cache file makes file.exists() throw, and the Exception catch turns that into
            // false.
            File file = ImageShow.getInstance().getCacheFile(fragment, url);
            if(!file.exists()) {
                // If the chosen URL is not cached, the page's min URL is tried before giving up.
                if(PhotoBrowserFragment.getMinUrls(fragment) != null
                        && !TextUtils.isEmpty(PhotoBrowserFragment.getMinUrls(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)])){
                    file = ImageShow.getInstance().getCacheFile(fragment, PhotoBrowserFragment.getMinUrls(fragment)[PhotoBrowserFragment.getCurrentIndex(fragment)]);
                    if(!file.exists()) {
                        return false;
                    }
                }
                else{
                    return false;
                }
            }
            String oldFileName = file.getName();
            int format = ChatStorageUtil.getImageFormat(file.getPath());
            String fileName;
            // Format 1 gets .gif, 2 gets .png and anything else .jpg, so a cached file named abc
            // in format 2 is saved as abc.png.
            if (format == 1) {
                fileName = oldFileName + ".gif";
            } else if(format == 2){
                fileName = oldFileName + ".png";
            }else{
                fileName = oldFileName + ".jpg";
            }

            File savedFile = new File(ChatStorageUtil.getLegacyDir(), fileName);
            final boolean result = FileUtils.copyFileContents(file, savedFile);
            ChatStorageUtil.insertImageToMediaStore(PhotoBrowserFragment.getHostContext(fragment), savedFile.getAbsolutePath());
            savedPath = savedFile.getAbsolutePath();
            return result;
        } catch (OutOfMemoryError e){
            LogUtils.error(PhotoBrowserFragment.getFragmentTag(), LogHelper.getStackTraceString(e));
            return false;
        } catch (Exception e) {
            LogUtils.error(PhotoBrowserFragment.getFragmentTag(), LogHelper.getStackTraceString(e));
            return false;
        } finally {
            if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
        }
    }
}
