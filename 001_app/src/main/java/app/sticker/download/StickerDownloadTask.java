/*
 * Download task for sticker packs: files get a .zip suffix and land in the sticker download
 * folder, and postDownload unpacks each archive into a per-task folder under the native sticker
 * folder. On failure, the sticker found by URL gets state 2 and is saved, a failure toast is
 * shown, and an event with code 9 carrying the URL is posted on the default EventBus. On success,
 * the sticker gets state 5 and its locked and selected flags are set. Both its status and its
 * state are saved, and a success toast is shown.
 */
package app.sticker.download;

import android.widget.Toast;

import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.StickerInfo;

import app.download.task.DownloadTask;
import app.parse.model.ParseTask;
import app.parse.util.ToastUtil;
import app.resources.strings.CoreProvider;
import app.sticker.StickerPaths;
import app.sticker.model.StickerBean;
import app.chat.room.ConvertUtil;
import app.util.FileUtils;
import app.util.ZipUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class StickerDownloadTask extends DownloadTask {

    @Override
    public void onTaskError(final DownloadTask task, final Throwable error) {
        StickerInfo sticker = CoreProvider.getInstance().getStickerModule().getStickerByUrl(task.getUrl());
        // An unknown URL still produces the failure toast, with an empty name, and skips the state
        // update and the event.
        if (sticker == null) {
            ToastUtil.showText(mContext.getString(R.string.stickers_download_fail_text, ""), Toast.LENGTH_LONG);
            return;
        }
        sticker.setState(2);
        CoreProvider.getInstance().getStickerModule().updateStickerState(sticker.getStickId(), sticker.getState());
        ToastUtil.showText(mContext.getString(R.string.stickers_download_fail_text, sticker.getDisplayName()), Toast.LENGTH_LONG);

        ParseTask parseTask = createEvent(9);
        // The event carries the URL so subscribers can tell which download failed.
        parseTask.url = task.getUrl();
        EventBus.getDefault().post(parseTask);
    }

    @Override
    public void onTaskFinish(final DownloadTask task) {
        StickerBean sticker = CoreProvider.getInstance().getStickerModule().getStickerByUrl(task.getUrl());
        // Even after a successful download, a URL with no matching sticker shows the failure text.
        if (sticker == null) {
            ToastUtil.showText(mContext.getString(R.string.stickers_download_fail_text, ""), Toast.LENGTH_LONG);
            return;
        }
        sticker.setState(5);
        sticker.setLocked(true);
        sticker.setSelected(true);
        CoreProvider.getInstance().getStickerModule().updateStickerStatus(sticker.getStickId(), sticker.getStatus(), sticker.getSource());
        CoreProvider.getInstance().getStickerModule().updateStickerState(sticker.getStickId(), sticker.getState());
        ToastUtil.showText(mContext.getString(R.string.stickers_download_success_text, sticker.getDisplayName()), Toast.LENGTH_LONG);
    }

    @Override
    public String getDownloadPath() {
        return StickerPaths.getDownloadDir();
    }

    /**
     * Runs after the file is fetched. Task id 42 unpacks into "<nativeDir>/42", and any existing
     * folder is first moved to "<nativeDir>/42_old". If unpacking throws, the backup is moved back
     * to the target path; the finally block then deletes any backup that is left.
     */
    @Override
    public void postDownload() throws Throwable {
        final File targetDir = new File(StickerPaths.getNativeDir(), String.valueOf(getTaskId()));
        final File backupDir = new File(targetDir.getAbsolutePath() + "_old");
        try {
            if (targetDir.exists()) {
                targetDir.renameTo(backupDir);
            }
            // Clears whatever is still at the target path so the archive unpacks into an empty
            // folder.
            FileUtils.deleteFile(targetDir);
            ZipUtils.unzipFile(getTargetFile(), targetDir);
            // The sticker is looked up by the task id parsed as a long and written back through
            // updateSticker after unpacking.
            final StickerBean parent = CoreProvider.getInstance().getStickerModule().getStickerById(ConvertUtil.toLong(getTaskId()));
            CoreProvider.getInstance().getStickerModule().updateSticker(parent);
        } catch (Throwable e) {
            if (backupDir.exists()) {
                FileUtils.deleteFile(targetDir);
                backupDir.renameTo(targetDir);
            }
            // Rethrowing passes the failure on to postDownload's caller after the old folder has
            // been restored.
            throw e;
        } finally {
            FileUtils.deleteFile(backupDir);
        }
    }

    @Override
    public String getFileSuffix() {
        return ".zip";
    }
}
