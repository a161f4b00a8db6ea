/*
 * A background task that copies a chat video from the path passed as saveDir to the app's 3gp
 * location for its key, asks the system to rescan media, and reports the outcome by toast.
 * doInBackground returns the output path on success and null when the copy fails. It returns an
 * empty string when an early check fails; that check has already shown its own toast, so onResult
 * adds nothing.
 */
package album.media;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.chat.msgxml.VideoUtils;
import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.DeviceUtils;
import app.util.FileUtils;

import java.io.File;

public final class SaveVideoTask extends SimpleBackgroundTask<ChatMsg, String> {
    public final String fileKey;
    public final String saveDir;
    public final Context appContext;

    public SaveVideoTask(String videoFileKey, String saveDir, Context appContext) {
        this.fileKey = videoFileKey;
        this.saveDir = saveDir;
        this.appContext = appContext;
    }

    @Override
    public String doInBackground(ChatMsg entity) {

        // The key leaves the loading map before any check, so it is cleared even when the save
        // stops early.
        ChatTextHelper.loadingMap.remove(fileKey);
        if(!DeviceUtils.isSDcardEnabel()){        //SD卡不可用
            ToastUtil.showResShort(R.string.msg_unmounted_sd);
            return "";
        }
        if(DeviceUtils.hasEnoughSdcardSpace() == false){ //SD卡空间不足
            ToastUtil.showResShort(R.string.msg_sdcard_no_space);
            return "";
        }

        String appDir = ChatStorageUtil.getAppDir();
        if(FileUtils.fileExistsPath(appDir) == false) {
            ToastUtil.showResShort(R.string.link_sd_damage_add_txt);
            return "";
        }

        String output = VideoUtils.getVideo3gpPath(fileKey);
        // An existing file at the target path counts as already saved and is returned without
        // copying.
        if(FileUtils.fileExistsPath(output)){
            return output;
        }
        boolean isSuccess = FileUtils.copyFileContentsPath(saveDir, output);
        //刷新相册
        try {
            // Apps cannot send ACTION_MEDIA_MOUNTED from API 19 on, so newer systems get a scanner
            // request for the saved file instead. The scan runs even if the copy failed, and
            // any exception is ignored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = new File(output);
                Uri contentUri = Uri.fromFile(file);
                mediaScanIntent.setData(contentUri);
                appContext.sendBroadcast(mediaScanIntent);
            } else {
                Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                Uri uri = Uri.parse("file://" + Environment.getExternalStorageDirectory());
                intent.setData(uri);
                appContext.sendBroadcast(intent);
            }
        }catch (Exception e){

        }

        if(!isSuccess) {
            output = null;
        }

        return output;
    }

    @Override
    public void onResult(String path) {
        // null marks a failed copy. An empty path needs no message here, and the success text
        // needs a non-null context to format.
        if(path == null) {
            ToastUtil.showResShort(R.string.chat_video_save_txt_fail);
        }else if(appContext != null && !TextUtils.isEmpty(path)) {
            ToastUtil.showShort(appContext.getString(R.string.chat_video_txt_saved,path));
        }
    }
}
