/*
 * Downloads a sticker archive as a .zip into the sticker download folder, unpacks it into a folder
 * named after the task, and imports the files through the sticker manager. postProcess works on
 * destFile and keeps a backup of the previous folder, so a failed unpack or import restores the
 * old files. onComplete and onError find the sticker again by the task URL. The URL given when the
 * task starts must therefore match the one the sticker manager stores. Success saves the sticker's
 * new state and flags; failure saves state 2, shows a toast and posts a request event on the
 * default EventBus.
 */
package com.syvitia.android.fenbevo.ui.mivarex.download;

import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.app.framework.service.download.DownloadTask;
import com.syvitia.app.framework.service.download.utils.DownloadRequest;
import com.syvitia.app.framework.util.ToastUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.StickerInfo;
import com.syvitia.im.core.module.sticker.StoragePaths;
import com.syvitia.im.core.module.sticker.model.StickerDetailInfo;
import com.syvitia.im.core.util.ValueUtils;
import com.syvitia.util2.FileUtils;
import com.syvitia.util2.ZipUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Description: 下载贴图压缩包并解压
 */
public class StickerDownloadTask extends DownloadTask {

    @Override
    public final String getFileSuffix() {
        return ".zip";
    }

    @Override
    public final String getDownloadPath() {
        return StoragePaths.getStickerDownloadPath();
    }

    @Override
    public final void onComplete(DownloadTask task) {
        // The lookup is by URL, so a sticker that cannot be found gets only a generic failure
        // toast with an empty name.
        StickerDetailInfo info = CoreModuleHolder.getInstance().getStickerManager().getStickerByUrl(task.url);
        if (info == null) {
            ToastUtil.showToast(mContext.getString(R.string.stickers_download_fail_text, ""), Toast.LENGTH_LONG);
            return;
        }

        // Flags and state are stored by separate calls: the flags through updateDecalsInfo and the
        // state through updateStickerState, so each change needs its matching update call.
        info.setState(5);
        info.setStatusFlag(32L, true);
        info.setStatusFlag(1L, true);
        CoreModuleHolder.getInstance().getStickerManager().updateDecalsInfo(info.getStickId(), info.getStatus(), info.getSource());
        CoreModuleHolder.getInstance().getStickerManager().updateStickerState(info.getStickId(), info.getState());
        ToastUtil.showToast(mContext.getString(R.string.stickers_download_success_text, info.getDisplayName()), Toast.LENGTH_LONG);
    }

    @Override
    public final void onError(DownloadTask task, Throwable e) {
        StickerInfo info = CoreModuleHolder.getInstance().getStickerManager().getStickerByUrl(task.url);
        if (info == null) {
            ToastUtil.showToast(mContext.getString(R.string.stickers_download_fail_text, ""), Toast.LENGTH_LONG);
            return;
        }

        info.setState(2);
        CoreModuleHolder.getInstance().getStickerManager().updateStickerState(info.getStickId(), info.getState());
        ToastUtil.showToast(mContext.getString(R.string.stickers_download_fail_text, info.getDisplayName()), Toast.LENGTH_LONG);

        // The event carries the failed URL so subscribers can match it to the sticker whose
        // download failed.
        DownloadRequest request = createEvent(9);
        request.url = task.url;
        EventBus.getDefault().post(request);
    }

    @Override
    protected final void postProcess() throws Throwable {

        // taskId is the sticker ID as a string, set by StickerDownloader, and is parsed back below
        // to find the sticker; for sticker 1234 the files go to <native path>/1234 and the backup
        // to 1234_old.
        File uncompressDir = new File(StoragePaths.getStickerNativePath(), String.valueOf(taskId));
        File uncompressDirOld = new File(uncompressDir.getAbsolutePath() + "_old");
        try {
            // Backup the old files.
            if (uncompressDir.exists()) uncompressDir.renameTo(uncompressDirOld);

            // Clears anything still at the target, for example if the rename did not happen, so
            // the archive unpacks into an empty folder.
            FileUtils.deleteFileOrDir(uncompressDir, false);
            ZipUtil.unzip(destFile, uncompressDir);

            StickerDetailInfo sticker = CoreModuleHolder.getInstance().getStickerManager().getStickerById(ValueUtils.parseLong(taskId));
            CoreModuleHolder.getInstance().getStickerManager().importStickerFiles(sticker);
        } catch (Throwable e) {
            if (uncompressDirOld.exists()) {
                FileUtils.deleteFileOrDir(uncompressDir, false);
                uncompressDirOld.renameTo(uncompressDir);
            }
            throw e;
        } finally {
            // Runs on both paths: after a restore the _old path is already gone, and after success
            // this drops the previous version.
            FileUtils.deleteFileOrDir(uncompressDirOld, false);
        }
    }
}
