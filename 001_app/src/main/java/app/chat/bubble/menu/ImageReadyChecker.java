/*
 * Decides on a background-callable basis whether a message's image is available locally. It may
 * repoint the message's file path to a cached copy of a remote image, so callers see the local
 * path afterwards.
 */
package app.chat.bubble.menu;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import java.io.File;
import java.util.concurrent.Callable;

import app.util.FileUtils;

public class ImageReadyChecker implements Callable<Boolean> {
    public final MessageMenu2 menu;
    public final ChatMsg message;
    public final int flags;
    public ImageReadyChecker(MessageMenu2 menu, ChatMsg message, int flags) {
        this.menu = menu;
        this.message = message;
        this.flags = flags;
    }

    @Override
    public Boolean call() throws Exception {
        // A copy-enabled message or any positive flags value counts as ready without checking any
        // file.
        if (message.getCopyEnable() || flags > 0) {
            return true;
        }
        if (TextUtils.isEmpty(message.getFilePath())) {
            return false;
        } else {
            if (FileUtils.fileExistsPath(message.getFilePath())) {
                return true;
            } else if (message.getFilePath().toLowerCase().startsWith("http")) {
                // The prefix test is case-insensitive, so "HTTP" and "https" paths both go to the
                // ImageShow cache lookup.
                File imagePath = ImageShow.getInstance().getCachedFile(menu.mContext, message.getFilePath());
                if (imagePath != null && imagePath.exists()) {
                    // The shared message is changed in place to the cached local path, so later
                    // readers of getFilePath get the file rather than the URL.
                    message.setFilePath(imagePath.getPath());
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }
    }
}
