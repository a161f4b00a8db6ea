/*
 * Sends one local image to a chat in the background, then reports back through the sender's
 * listener. doInBackground may save the file to the gallery, adds tokens for service chats, builds
 * the message and shows it through ChatSender.dispatchTo. It then either uploads it as an image
 * message or builds a picture message that carries the tokens itself. onResult afterwards
 * re-dispatches the message or reports a status change, depending on the forward state captured at
 * start.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;
import app.util.FileUtils;

import java.io.File;

public class SendFileMessageTask extends SimpleBackgroundTask<String, ChatMsg> {

    public final ChatSender sender;
    public final String filePath;
    public final boolean resolveSource;
    public final boolean isDirectSend;
    public final String chatId;
    public final int msgType;
    public final boolean useOriginal;
    /**
     * Snapshot of sender.asForward, taken at the start of doInBackground and read by onResult.
     */
    public boolean isNotifying;

    public SendFileMessageTask(ChatSender sender, String filePath, boolean resolveSource, boolean isDirectSend, String chatId, int msgType, boolean useOriginal) {
        this.sender = sender;
        this.filePath = filePath;
        this.resolveSource = resolveSource;
        this.isDirectSend = isDirectSend;
        this.chatId = chatId;
        this.msgType = msgType;
        this.useOriginal = useOriginal;
    }

    @Override public void onResult(ChatMsg msg) {
        // The result is dropped when the listener is gone or when the sender has switched to
        // another chat since the task started.
        if (sender.listener == null || !chatId.equals(sender.chatId)) {
            return;
        }

        if (msg.getStatus() == 11) {
            return;
        }

        // If the task started in forward mode, forward mode is set again and the message is
        // re-dispatched. Otherwise the listener gets a status change with false for the message's
        // client id.
        if (isNotifying) {
            sender.asForward = true;
            ChatSender.dispatchTo(sender, msg, true);
        } else {
            sender.listener.onMsgStatusChanged(msg.getClientMsgID(), false);
        }
    }

    @Override public ChatMsg doInBackground(String argument) {
        isNotifying = sender.asForward;

        String sourcePath = filePath;
        // When saving to the gallery returns a path, that copy is sent; a null result falls back
        // to the original file.
        if (resolveSource) {
            String savedPath = ChatStorageUtil.saveImageToGallery(
                    ChatSender.context(sender),
                    filePath,
                    ChatSender.screenWidth(sender),
                    ChatSender.screenHeight(sender)
            );
            if (savedPath != null) {
                sourcePath = savedPath;
            }
        }

        String token = null;
        String serviceToken = null;
        // Tokens are fetched only for service chats, and both stay null otherwise. The service
        // token is read per user, under a key made of key_chat_service_token plus the user name.
        if (ContactHelper.isServiceName(sender.chatId)) {
            token = CoreProvider.getInstance().getSessionInfo().getToken();
            String username = CoreProvider.getInstance().getAccountInfo().getUserName();
            serviceToken = MingleConfig.getInstance().getString("key_chat_service_token" + username, null);
        }

        // The default route builds an image message with createImageMsg and uploads it here, then
        // deletes the file at filePath. That is the original path, even when a gallery copy was
        // sent. Direct send instead hands the path and tokens to createPictureMsg and deletes
        // nothing.
        if (!isDirectSend) {
            ChatMsg msg = CoreProvider.getInstance().getImageMsgManager()
                    .createImageMsg(
                            null,
                            sender.userName,
                            chatId,
                            sourcePath,
                            msgType,
                            1,
                            0,
                            ChatSender.sourceTypeOf(sender),
                            ChatSender.extraInfoOf(sender),
                            sender.asForward,
                            useOriginal
                    );

            // The message is shown only if the sender is still on the same chat.
            if (msg != null && chatId.equals(sender.chatId)) {
                ChatSender.dispatchTo(sender, msg, true);
            }
            CoreProvider.getInstance().getImageMsgManager()
                    .uploadImageWithFlag(msg, sender.userName, 1, sourcePath, false, token, serviceToken);
            FileUtils.deleteFile(new File(filePath));
            return msg;
        }
        ChatMsg msg = CoreProvider.getInstance().getImageMsgManager()
                .createPictureMsg(null, sender.userName, chatId, sourcePath, msgType, token, serviceToken,
                        0, ChatSender.sourceTypeOf(sender), ChatSender.extraInfoOf(sender), sender.asForward
                );
        if (msg != null && chatId.equals(sender.chatId)) {
            ChatSender.dispatchTo(sender, msg, true);
        }
        return msg;
    }
}
