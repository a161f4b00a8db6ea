/*
 * Suggestion-feedback presenter: submit sends anonymity, type, description and contact through
 * FeedbackUtils.sendFeedback, and sendSyncMessages mirrors the text and picked images into the
 * service-desk chat. Nothing is mirrored when guest login is enabled. Text precedes the images,
 * and each message carries the per-user token and the chat service connection id.
 */
package app.account.binding;

import android.text.TextUtils;

import com.syvitia.im.core.dao.model.ChatMsg;

import java.util.List;

import album.media.FeedbackUtils;
import app.chat.msgxml.ChatMsgUtil;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import core.app.client.ui.module.feedback.presenter.FeedbackSuggestPresenter;
import app.game.storage.MingleConfig;
import app.game.storage.PrefsConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.login.tips.LoginTipsManager;
import app.media.picker.MediaItem;
import app.media.picker.MediaPicker;
import app.resources.strings.CoreProvider;
import app.util.TimeUtils;

/**
 * submit sends feedback. ServiceChatCallback then calls sendSyncMessages before submission,
 * and reports the outcome to view.
 */
public class ServiceChatSyncPresenter extends ActivityDelegateImpl implements FeedbackSuggestPresenter {

    /**
     * Public so ServiceChatCallback can check it for null before reporting the outcome.
     */
    public FeedbackSuggestPresenter.View view;

    public ServiceChatSyncPresenter(FeedbackSuggestPresenter.View view) {
        this.view = view;
    }

    public static void send(ServiceChatSyncPresenter presenter, String content, long feedbackType) {
        presenter.sendSyncMessages(content, feedbackType);
    }

    public static FeedbackSuggestPresenter.View getView(ServiceChatSyncPresenter presenter) {
        return presenter.view;
    }


    @Override
    public void submit(boolean isAnonymous, long feedbackType, String desc, String contact) {
        FeedbackUtils.sendFeedback(getAppContext(), isAnonymous, feedbackType, desc, contact, new ServiceChatCallback(this));
    }

    public final void sendSyncMessages(String content, long feedbackType) {

        if (LoginTipsManager.isGuestLoginEnabled()) {
            return;
        }

        List<MediaItem> list = MediaPicker.getInstance().getSelectedItems();
        long timestamp = TimeUtils.currentMillis();
        String self = CoreProvider.getInstance().getAccountModule().getUserName();
        // The text message alone uses this key, made from message type, sender, service desk and
        // the current millisecond time.
        String tochatId = ChatMsgUtil.buildMsgKey("IGG_TEXT", self, "service_desk", timestamp);

        PrefsConfig config = MingleConfig.getInstance();
        // Token and online flag are read under keys suffixed with the user name; an absent token
        // is passed on as null.
        String chatToken = config.getString("key_chat_service_token" + self, null);

        boolean isOnline = config.getBoolean("key_chat_service_status" + self, false);
        ChatMessageManager sender = CoreModuleHolder.getInstance().getChatMessageManager();

        String multiClientConnId = ChatMessageManager.getChatServiceGameId();

        // Offline, the last message in the batch is flagged 1: the text when no images are picked,
        // otherwise the image at the final list position. Online, every flag is 0.
        int isLast = isOnline ? 0 : (list.size() == 0 ? 1 : 0);
        sender.setFeedbackType(feedbackType);
        sender.sendTextMessage(self, "service_desk", content, 1, TimeUtils.currentSeconds(),
                tochatId, null, 0, null, false, multiClientConnId, chatToken, isLast);

        // Advances for skipped items too, so a trailing item without a path leaves every message
        // flagged 0.
        int second = 0;
        for (MediaItem item : list) {
            if (item != null && !TextUtils.isEmpty(item.path)) {
                // 插入Image Messages
                ChatMsg chatMsg = CoreModuleHolder.getInstance().getImageMsgModule().createImageMsg(null, self, "service_desk",
                        item.path, 1, 1, 0, 0, "", false, false);
                isLast = isOnline ? 0 : (list.size() - 1 == second ? 1 : 0);
                CoreModuleHolder.getInstance().getImageMsgModule().uploadImage(chatMsg, self, 1, item.path,
                        false, multiClientConnId, chatToken, isLast);
            }
            second++;
        }
    }


}
