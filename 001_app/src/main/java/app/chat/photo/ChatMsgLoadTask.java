/*
 * Loads the list of chat messages that the photo browser pages through off the main thread, then
 * builds the pager on the main thread. doInBackground stores the list on the fragment through its
 * static setters. onResult builds the pager only when the load returned true, the host activity
 * still exists and the fragment confirms its client message is available.
 */
package app.chat.photo;

import com.syvitia.android.fenbevo.ui.photo.ChatPhotoBrowseFragment;
import com.syvitia.im.core.dao.model.ChatMsg;

import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

import java.util.ArrayList;

public class ChatMsgLoadTask extends SimpleBackgroundTask<String, Boolean> {

    public final ChatPhotoBrowseFragment fragment;


    public ChatMsgLoadTask(final ChatPhotoBrowseFragment fragment) {

        this.fragment = fragment;
    }
    @Override
    public void onResult(Boolean result) {
        if (ChatPhotoBrowseFragment.getHostActivityForClose(fragment) != null && result) {
            if (fragment.checkMsgAvailable(ChatPhotoBrowseFragment.getClientMsgId(fragment))) {
                fragment.initPager();
            }
        }
    }


    @Override
    public Boolean doInBackground(String input) {

        // A current message of type 48 becomes a one-entry list by itself. It returns before the
        // download states are initialised, unlike the group and single-chat path below.
        if (ChatPhotoBrowseFragment.getChatMsg(fragment) != null && ChatPhotoBrowseFragment.getChatMsg(fragment).getMsgType() == 48) {

            if (ChatPhotoBrowseFragment.getChatMsg(fragment).getMsgType() == 48) {
                ArrayList<ChatMsg> chatMsgs = new ArrayList<>();
                chatMsgs.add(ChatPhotoBrowseFragment.getChatMsg(fragment));
                ChatPhotoBrowseFragment.setMsgList(fragment, chatMsgs);
                return true;
            }

            return false;
        }

        if (fragment.isGroup) {// 群组
            ChatPhotoBrowseFragment.setMsgList(fragment, CoreProvider.getInstance().getGroupMsgManager().getGroupImageMsgs(ChatPhotoBrowseFragment.getGroupId(fragment)));
        } else {// 单聊
            ChatPhotoBrowseFragment.setMsgList(fragment, CoreProvider.getInstance().getChatMsgManager().getChatImageMsgs(ChatPhotoBrowseFragment.getFriendName(fragment)));
        }

        ChatPhotoBrowseFragment.initDownloadStatesOf(fragment);
        return true;
    }
}
