/*
 * Finishes one pending upload in the background under the controller's map lock. It removes the
 * task for msgId and either moves its local copy into the cache files for the uploaded URLs or
 * deletes that copy. Once the map is empty it unregisters the controller from the union module,
 * undoing the addCallback that uploadPhoto made for the first task.
 */
package photo.union.upload;

import android.text.TextUtils;

import app.resources.strings.CoreProvider;
import app.util.FileUtils;

import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

public class DeleteCacheTask implements Callable<Void> {
    public final UnionPhotoUploadController controller;
    public final String msgId;
    public final String thumbPath;
    public final String bufferPath;
    public final boolean deleteFiles;

    public DeleteCacheTask(UnionPhotoUploadController controller, String msgId, String thumbPath, String bufferPath, boolean deleteFiles) {
        this.controller = controller;
        this.msgId = msgId;
        this.thumbPath = thumbPath;
        this.bufferPath = bufferPath;
        this.deleteFiles = deleteFiles;
    }

    @Override
    public Void call() throws Exception {
        synchronized (this.controller.pendingUploads) {
            if (this.controller.pendingUploads.containsKey(this.msgId)) {
                CoreProvider.getInstance().getUnionModule().persistRoomKey(this.msgId);
                if (!TextUtils.isEmpty(this.thumbPath)) {
                    File photoFile = ImageShow.getInstance().downloadFile(CoreProvider.getInstance().getContext(), this.thumbPath);
                    File thumbFile = ImageShow.getInstance().downloadFile(CoreProvider.getInstance().getContext(), this.bufferPath);
                    File localFile = new File(this.controller.pendingUploads.get(this.msgId).localPath);
                    // The local copy is renamed only into an empty photo slot, so a file already
                    // cached for that URL is kept.
                    if (photoFile != null && !photoFile.exists() && localFile.exists()) {
                        localFile.renameTo(photoFile);
                    }

                    // The thumbnail slot gets a copy of the full photo rather than a separate
                    // image.
                    if (photoFile != null && photoFile.exists() && thumbFile != null && !thumbFile.exists()) {
                        FileUtils.copyFileOrDir(photoFile, thumbFile);
                    }
                } else if (this.deleteFiles) {
                    // With no URL, as after too many retries or when uploadPhoto replaces a task,
                    // the local copy is deleted.
                    FileUtils.delete(this.controller.pendingUploads.get(this.msgId).localPath);
                }

                this.controller.pendingUploads.remove(this.msgId);
            }

            if (this.controller.pendingUploads.size() == 0) {
                CoreProvider.getInstance().getUnionModule().removeCallback(this.controller);
            }

            return null;
        }
    }
}
