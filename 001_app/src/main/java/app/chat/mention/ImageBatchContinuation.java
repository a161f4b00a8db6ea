/*
 * Runs after the whole batch of image URIs has been resolved and tells the share helper to rebuild
 * its image preview, whatever the task's outcome.
 */
package app.chat.mention;

import bolts.Continuation;
import bolts.Task;

public class ImageBatchContinuation implements Continuation<Void, Void> {
    public final ShareHelper shareHelper;

    public ImageBatchContinuation(ShareHelper shareActivity) {

        shareHelper = shareActivity;
    }

    @Override       // 所有图片处理完成.
    public Void then(Task<Void> task) {
        shareHelper.onImagesLoaded();
        return null;
    }
}
