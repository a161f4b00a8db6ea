package app.chatroom.listener2;

import app.analytics2.IGGAgent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomLoadingActivity;
import com.syvitia.android.fenbevo.ui.chatroom.ChatRoomLoadingDialog;
import com.syvitia.android.fenbevo.ui.chatroom.EditNickNameActivity;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.chat.navigation.ChatLauncher;
import app.chat.room.ChatRoomUtils;
import app.resources.strings.CoreProvider;

/**
 * Utility class for opening chat room screens.
 */
public class ChatRoomLauncher {

    /**
     * Opens a chat room by its big room ID.
     *
     * @param activity Host activity
     * @param bigRoomId The big room ID
     */
    public static void openChatRoom(FragmentActivity activity, long bigRoomId) {
        // Uses tag 0 and the loading-dialog path with no click value.
        openChatRoom(activity, bigRoomId, 0L);
    }

    /**
     * Opens a chat room by its big room ID through the loading activity.
     *
     * @param activity Host activity
     * @param bigRoomId The big room ID
     * @param click Value passed on to the loading activity
     */
    public static void openChatRoom(FragmentActivity activity, long bigRoomId, String click) {
        // Uses tag 0 and always goes through the loading activity.
        openChatRoom(activity, bigRoomId, 0L, true, click);
    }

    /**
     * Opens a chat room by its big room ID with additional ID.
     *
     * @param activity Host activity
     * @param bigRoomId The big room ID
     * @param tag Additional identifier
     */
    public static void openChatRoom(FragmentActivity activity, long bigRoomId, long tag) {
        // Uses the loading dialog with no click value.
        openChatRoom(activity, bigRoomId, tag, false, null);
    }

    /**
     * Opens a chat room with full parameters.
     *
     * @param activity Host activity
     * @param bigRoomId The big room ID
     * @param tag Additional identifier
     * @param useActivity Whether to use the loading activity (true) or the loading dialog (false)
     * @param click Value passed on to the loading screen
     */
    public static void openChatRoom(FragmentActivity activity, long bigRoomId, long tag,
            boolean useActivity, String click) {
        // A room already known locally opens the chat at once. Otherwise a loading activity or
        // dialog opens it. In both paths, a required nickname that the account lacks sends the
        // user to the nickname editor instead and logs an analytics event.
        boolean needNick = CoreProvider.getInstance().getAccountModule().isNickNameRequired();
        String chatRoomId = ChatRoomUtils.makeBigRoomId(bigRoomId);
        ChatRoomInfo chatRoom = CoreProvider.getInstance().getChatRoomManager().getChatRoomInfo(bigRoomId);
        String nickName = CoreProvider.getInstance().getAccountInfo().getNickName();

        if (chatRoom != null) {
            if (!needNick) {
                ChatLauncher.startChat(activity, chatRoomId);
            } else {
                if (!TextUtils.isEmpty(nickName)) {
                    ChatLauncher.startChat(activity, chatRoomId);
                } else {
                    IGGAgent.getInstance().onEvent("03400021");
                    EditNickNameActivity.start(activity, bigRoomId, tag);
                }
            }
        } else {
            // For example, needNick false opens the loading screen even with an empty nickname.
            // needNick true with an empty nickname opens the editor.
            if (!needNick || !TextUtils.isEmpty(nickName)) {
                if (useActivity) {
                    // useActivity is forwarded too, so the loading screen gets the same choice
                    // that picked it.
                    ChatRoomLoadingActivity.startLoading(activity, bigRoomId, tag, useActivity, click);
                } else {
                    ChatRoomLoadingDialog.startDialog(activity, bigRoomId, tag, useActivity, click);
                }
            } else {
                IGGAgent.getInstance().onEvent("03400021");
                EditNickNameActivity.start(activity, bigRoomId, tag);
            }
        }
    }
}
