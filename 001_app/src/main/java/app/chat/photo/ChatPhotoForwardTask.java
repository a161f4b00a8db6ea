/*
 * Resolves a readable local file for a chat photo in the background, then opens the forward screen
 * with it. doInBackground tries three sources in order: the message's local original, the cached
 * file for the message URL, and the cached file for the thumbnail kept in the message content. It
 * writes its choice into paths[0] and forwardFlags[0]. onResult reads the same caller-supplied
 * one-slot arrays on the UI thread, so those arrays carry the result between the two steps and
 * must hold at least one element.
 */
package app.chat.photo;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chat.ForwardActivity;
import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.android.pelvobex.R;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.imageshow.ImageShow;

import app.parse.util.ToastUtil;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.io.File;

public class ChatPhotoForwardTask extends SimpleBackgroundTask<String, Boolean> {
    public final ChatMsg chatMsg;
    public final String[] paths;
    public final int[] forwardFlags;
    public final ChatPhotoBrowseFragment fragment;

    public ChatPhotoForwardTask(ChatPhotoBrowseFragment fragment, ChatMsg msg, String[] pathContainer, int[] flagContainer) {
        super();
        this.fragment = fragment;
        chatMsg = msg;
        paths = pathContainer;
        forwardFlags = flagContainer;
    }

    @Override
    public void onResult(Boolean forwardResult) {
        super.onResult(forwardResult);
        if (forwardResult) {
            // This is checked again because doInBackground returns true without changing paths[0]
            // when no local original exists and the path is not an http URL.
            if (FileUtils.fileExistsPath(paths[0])) {
                // The forward target is the friend name, or the group id when the friend name is
                // empty.
                ForwardActivity.startForwardImageWithChat(
                        fragment.getActivity(),
                        -1,
                        TextUtils.isEmpty(fragment.getFriendName()) ? fragment.getGroupId() : fragment.getFriendName(),
                        fragment.getClientMsgId(),
                        paths[0],
                        forwardFlags[0]);
            } else {
                ToastUtil.showResMessage(R.string.chat_forward_image_failure, 1);
            }
        } else {
            ToastUtil.showResMessage(R.string.photo_msg_save_fail, 1);
        }
    }

    @Override
    public Boolean doInBackground(String param) {
        String localOrgPath = fragment.getLocalOrgPathFor(chatMsg);
        if (localOrgPath != null && FileUtils.fileExistsPath(localOrgPath)) {
            paths[0] = localOrgPath;
            // forwardFlags[0] is set to 1 only on this branch; on every other branch it keeps the
            // value the caller put in it.
            forwardFlags[0] = 1;
        } else if (paths[0].startsWith("http://")) {
            File orgFile = ImageShow.getInstance().getCacheFile(fragment, chatMsg.getUrl());
            if (!orgFile.exists()) {
                // When the original URL is not cached, the cached copy of the thumbnail URL held
                // in the message content is used; a missing or non-http thumbnail fails the task.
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
