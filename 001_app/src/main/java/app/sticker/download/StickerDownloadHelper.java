/*
 * Static helpers that queue or cancel a sticker download with DownloadService, keyed by the
 * sticker's URL and its id as a string, and that recognise tasks run by StickerDownloadTask.
 */
package app.sticker.download;

import android.content.Context;

import com.syvitia.app.common.download.DownloadService;
import com.syvitia.im.core.dao.model.StickerInfo;

import app.parse.model.ParseTask;

public class StickerDownloadHelper {

    public static void startDownload(Context context, StickerInfo sticker) {
        // A null context makes both methods return silently without touching the sticker.
        if (context == null) {
            return;
        }
        DownloadService.addTask(context, StickerDownloadTask.class, sticker.getUrl(), sticker.getName(), String.valueOf(sticker.getStickId()));
    }

    public static void cancelDownload(Context context, StickerInfo sticker) {
        if (context == null) {
            return;
        }
        DownloadService.cancelTask(context, sticker.getUrl(), String.valueOf(sticker.getStickId()));
    }

    /**
     * A task counts as a sticker task only when its parserClass is exactly StickerDownloadTask; a
     * null task gives false.
     */
    public static boolean isStickerTask(ParseTask task) {
        return task != null && StickerDownloadTask.class.equals(task.parserClass);
    }
}
