/*
 * Runs on the UI thread after one image URI is resolved: appends the resolved path to the helper's
 * image list, then rebuilds the preview, also when the task is null.
 */
package app.chat.mention;

import bolts.Continuation;
import bolts.Task;

public class ImagePathContinuation implements Continuation<String, Void> {
    public final ShareHelper shareHelper;

    public ImagePathContinuation(ShareHelper shareActivity) {
        shareHelper = shareActivity;
    }

    @Override               // 单张图片,处理完成
    public Void then(Task<String> task) {
        if(task != null) {
            String imagePath = task.getResult();
            shareHelper.getImagePaths().add(imagePath);
        }
        shareHelper.onImagesLoaded();
        return null;
    }
}
