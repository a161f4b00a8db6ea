/*
 * Runs on the UI thread after MediaFilePathLoader and fills in a media item's image format from
 * the file path found.
 */
package app.moment.media;

import android.text.TextUtils;

import bolts.Continuation;
import bolts.Task;

import com.syvitia.im.core.dao.model.MomentMedia;

import app.parse.util.ChatStorageUtil;

public class MediaTypeResolver implements Continuation<String, Void> {

    public final MomentImageLoadListener listener;
    public final MomentMedia mediaItem;

    public MediaTypeResolver(MomentImageLoadListener listener, MomentMedia mediaItem) {
        this.listener = listener;
        this.mediaItem = mediaItem;
    }

    @Override
    public Void then(Task<String> task) {
        String filePath = task.getResult();
        // This needs a non-empty path and an item with non-zero width and height. fileType is read
        // from the file only while it still equals -1, so a value already set is kept.
        if (!TextUtils.isEmpty(filePath) && (mediaItem != null && mediaItem.getWidth() != 0 && mediaItem.getHeigth() != 0)) {
            if (mediaItem.fileType == -1) {
                mediaItem.fileType = ChatStorageUtil.getImageFormat(task.getResult());
            }
        }

        return null;
    }
}
