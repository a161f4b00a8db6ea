/*
 * Runs as the background follow-up queued by PhotoLoadTask. If the browser is not finishing, still
 * has an activity, and the displayed image's cache file files[1] exists, it records that file on
 * the chat message. It then refreshes the browser state and saves a thumbnail from the decoded
 * file. It returns true only when that work ran.
 */
package app.ui.adapter;

import com.syvitia.im.core.dao.model.ChatMsg;

import album.media.ChatTextHelper;
import app.parse.util.ImageTool;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import java.io.File;

public class SavePhotoTask extends SimpleBackgroundTask<Integer, Boolean> {

    public final PhotoLoadTask loadTask;
    public final File[] files;

    public SavePhotoTask(PhotoLoadTask loadTask, Integer position, File[] files) {
        super(position);
        this.loadTask = loadTask;
        this.files = files;
    }

    @Override
    public Boolean doInBackground(Integer integer) {
        if (!PhotoBrowseAdapter.getIsFinish(loadTask.owner.holder.adapter) && PhotoBrowseAdapter.getActivity(loadTask.owner.holder.adapter) != null) {
            File downloadFile = files[1];
            if (downloadFile != null && downloadFile.exists()) {
                ChatMsg msg = (ChatMsg) PhotoBrowseAdapter.getMessages(loadTask.owner.holder.adapter).get(loadTask.position);
                // Status 5 is set on the in-memory message and also passed, with the file path, to
                // updateMsgFileInfo so the stored record matches.
                msg.setStatus(5);
                CoreProvider.getInstance().getChatModule().updateMsgFileInfo(msg.getClientMsgID(), msg.getChatFriend(), 3, 0, 5, downloadFile.getPath());
                // Dismiss-on-tap is enabled before refreshState so the listener receives the new
                // value.
                PhotoBrowseAdapter.setDismissOnTap(loadTask.owner.holder.adapter, true);
                PhotoBrowseAdapter.getListener(loadTask.owner.holder.adapter).refreshState(false, PhotoBrowseAdapter.getDismissOnTap(loadTask.owner.holder.adapter));
                ChatTextHelper.saveThumbnail(msg, ImageTool.decodeBitmapFile(downloadFile.getPath()), downloadFile);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onResult(Boolean aBoolean) {

    }
}
