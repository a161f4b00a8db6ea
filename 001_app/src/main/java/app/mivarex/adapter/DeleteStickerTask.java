/*
 * Removes one sticker from local storage, as a Callable that MivaRexAdapter.completeDownload runs
 * through a bolts Task. It deletes the sticker record by id, writes the sticker's status and
 * source back through updateDecalsInfo, then deletes the directory named after the id under the
 * native sticker directory.
 */
package app.mivarex.adapter;

import app.resources.strings.CoreProvider;
import app.sticker.StickerManager;
import app.sticker.StickerPaths;
import app.sticker.model.StickerBean;
import app.util.FileUtils;

import java.io.File;
import java.util.concurrent.Callable;

public class DeleteStickerTask implements Callable<Void> {
    public final MivaRexAdapter adapter;
    public final StickerBean sticker;

    public DeleteStickerTask(MivaRexAdapter adapter, StickerBean sticker) {
        this.adapter = adapter;
        this.sticker = sticker;
    }

    @Override
    public Void call() throws Exception {
        long stickId = sticker.getStickId();
        StickerManager sm = CoreProvider.getInstance().getStickerManager();
        sm.deleteSticker(stickId);
        sm.updateDecalsInfo(stickId, sticker.getStatus(), sticker.getSource());

        // The directory name is the decimal id; for example, id 1024 maps to the child "1024" of
        // StickerPaths.getNativeDir().
        FileUtils.deleteFile(new File(StickerPaths.getNativeDir(), String.valueOf(stickId)));
        return null;
    }
}
