/*
 * Sends every image picked in MediaPicker to one chat. doInBackground first copies paths and
 * quality types out of the picker and optionally clears it. Each image is then either sent at once
 * as a picture message, or built as an image message whose upload goes into one uploadMoreImages
 * call. MessageSendCallback handles each uploaded message, so onResult and the null return carry
 * nothing.
 */
package app.chat.message.presenter;

import com.syvitia.im.core.dao.model.ChatMsg;

import app.analytics2.IGGAgent;
import app.contact.helper.ContactHelper;
import app.game.storage.MingleConfig;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.parse.util.ChatStorageUtil;
import app.resources.strings.CoreProvider;
import app.task.async.SimpleBackgroundTask;

public class SendImageBatchTask extends SimpleBackgroundTask<Integer, ChatMsg> {

    public final ChatSender sender;
    public final boolean clearCache;
    public final String chatId;
    public final boolean useOriginal;
    /**
     * Copy of sender.asForward taken when doInBackground starts; MessageSendCallback reads it.
     */
    public boolean isNotifying;

    public SendImageBatchTask(ChatSender sender, Integer type, boolean clearCache, String chatId, boolean useOriginal) {
        super(type);
        this.sender = sender;
        this.clearCache = clearCache;
        this.chatId = chatId;
        this.useOriginal = useOriginal;
    }

    @Override public void onResult(ChatMsg result) {
    }

    @Override public ChatMsg doInBackground(Integer type) {
        isNotifying = sender.asForward;

        // Paths and qualities are copied before the optional clear, so the later steps no longer
        // read the picker.
        int cnt = MediaPicker.getInstance().getCount();
        String[] paths = new String[cnt];
        Integer[] qualities = new Integer[cnt];
        ChatMsg[] msgs = new ChatMsg[cnt];

        for (int i = 0; i < cnt; i++) {
            MediaItem item = MediaPicker.getInstance().getItem(i);
            paths[i] = item.path;
            // Images of format 1 are forced to quality 3, which routes them to createPictureMsg
            // below.
            if (ChatStorageUtil.getImageFormat(paths[i]) == 1) {
                qualities[i] = 3;
            } else {
                qualities[i] = item.qualityType;
            }
        }
        if (clearCache) {
            MediaPicker.getInstance().clear();
        }

        String token = null;
        String serviceToken = null;
        if (ContactHelper.isServiceName(sender.chatId)) {
            token = CoreProvider.getInstance().getSessionInfo().getToken();
            String username = CoreProvider.getInstance().getAccountInfo().getUserName();
            serviceToken = MingleConfig.getInstance().getString("key_chat_service_token" + username, null);
        }

        for (int i = 0; i < cnt; i++) {
            // Quality 3 entries are sent directly and logged with an analytics event, and their
            // msgs slot stays null. Other entries are built, stored in msgs at the same index and
            // shown at once, then uploaded together afterwards.
            if (qualities[i] == 3) {
                IGGAgent.getInstance().onEvent("01010405");
                ChatMsg single = CoreProvider.getInstance().getImageMsgManager().createPictureMsg(
                        null,
                        sender.userName,
                        chatId,
                        paths[i],
                        type,
                        token,
                        serviceToken,
                        0,
                        ChatSender.sourceTypeOf(sender),
                        ChatSender.extraInfoOf(sender),
                        sender.asForward
                );
                if (single != null && chatId.equals(sender.chatId)) {
                    ChatSender.dispatchTo(sender, single, true);
                }
            } else {
                ChatMsg single = CoreProvider.getInstance().getImageMsgManager().buildImageMsg(
                        sender.userName,
                        chatId,
                        paths[i],
                        type,
                        1,
                        qualities[i],
                        ChatSender.sourceTypeOf(sender),
                        ChatSender.extraInfoOf(sender),
                        sender.asForward,
                        useOriginal
                );
                msgs[i] = single;
                if (single != null && chatId.equals(sender.chatId)) {
                    ChatSender.dispatchTo(sender, single, true);
                }
            }
        }

        // All paths are passed with the msgs array in picker order, and directly sent images leave
        // null at their index. For example, picking a normal photo and then a format-1 image gives
        // msgs of [message, null].
        CoreProvider.getInstance().getImageMsgManager().uploadMoreImages(
                sender.userName, chatId, paths, msgs, token, serviceToken, new MessageSendCallback(this)
        );
        return null;
    }
}
