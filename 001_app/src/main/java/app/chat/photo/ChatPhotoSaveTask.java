/*
 * Copies a chat photo into the legacy storage directory under a timestamp name, then adds it to
 * the media store. doInBackground picks the source: the local original if it exists, otherwise the
 * cached file for the message URL, otherwise the cached thumbnail named by the message content. It
 * stores that path in paths[0]. onResult reads paths[0] on the UI thread, so the caller's one-slot
 * array links the two steps.
 */
package app.chat.photo;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ChatStorageUtil;
import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;
import app.util.TimeUtils;

import java.io.File;

public class ChatPhotoSaveTask extends SimpleBackgroundTask<String, Boolean> {
    public final ChatMsg chatMsg;
    public final String[] paths;
    public final ChatPhotoBrowseFragment fragment;

    public ChatPhotoSaveTask(ChatPhotoBrowseFragment fragment, ChatMsg msg, String[] pathContainer) {
        super();
        this.fragment = fragment;
        chatMsg = msg;
        paths = pathContainer;
    }

    @Override
    public void onResult(Boolean saveResult) {
        super.onResult(saveResult);
        if (saveResult) {
            // The name is the current time in milliseconds plus an extension from the detected
            // format. Format 1 gives .gif, format 2 gives .png, and any other value gives .jpg, so
            // 12345 with format 2 becomes 12345.png.
            String name = String.valueOf(TimeUtils.currentMillis());
            int format = ChatStorageUtil.getImageFormat(paths[0]);
            File destImg;
            if (format == 1) {
                name += ".gif";
            } else if (format == 2) {
                name += ".png";
            } else {
                name += ".jpg";
            }
            destImg = new File(ChatStorageUtil.getLegacyDir(), name);
            // The copy runs here on the UI thread. The media store is updated only after a
            // successful copy, and the success toast fills the legacy directory into the format
            // string.
            if (FileUtils.copyFileContents(new File(paths[0]), destImg)) {
                ToastUtil.showShort(String.format(fragment.getResources().getString(R.string.photo_msg_save_success), ChatStorageUtil.getLegacyDir()));
                ChatStorageUtil.insertImageToMediaStore(fragment.getAppContext(), destImg.getAbsolutePath());
            } else {
                ToastUtil.showResShort(R.string.photo_msg_save_fail);
            }
        } else {
            ToastUtil.showResShort(R.string.photo_msg_save_fail);
        }
    }

    @Override
    public Boolean doInBackground(String param) {
        String localOrgPath = fragment.getLocalOrgPathFor(chatMsg);
        // A path that is neither a local original nor an http URL is kept and reported as success,
        // so the copy in onResult decides the outcome.
        if (localOrgPath != null && FileUtils.fileExistsPath(localOrgPath)) {
            paths[0] = localOrgPath;
        } else if (paths[0].startsWith("http://")) {
            File orgFile = ImageShow.getInstance().getCacheFile(fragment, chatMsg.getUrl());
            // When the original URL has no cache entry, the cached thumbnail from the message
            // content is used; an empty or non-http thumbnail, or a missing cache file, makes the
            // save fail.
            if (!orgFile.exists()) {
                String thumb = chatMsg.getContent();
                if (TextUtils.isEmpty(thumb) || !thumb.startsWith("http://")) {
                    return false;
                }
                orgFile = ImageShow.getInstance().getCacheFile(fragment, thumb);
                if (!orgFile.exists()) {
                    return false;
                }
                paths[0] = orgFile.getPath();
            } else {
                paths[0] = orgFile.getPath();
            }
        }
        return true;
    }
}
