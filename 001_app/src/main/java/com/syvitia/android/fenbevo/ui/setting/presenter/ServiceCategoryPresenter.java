/*
 * Submits a customer service inquiry. syncServiceChat hands the game and two category strings to
 * FeedbackSubmitter, and the work happens in its callback. At start it reports points; when
 * submission finishes or fails it notifies the listener. Once the content is prepared, it sends a
 * text message plus one upload per picked image to the service account. The categories field is
 * filled by ServiceCategoryCallback.
 */
package com.syvitia.android.fenbevo.ui.setting.presenter;

import android.text.TextUtils;

import com.syvitia.android.fenbevo.utils.FeedbackSubmitter;
import com.syvitia.android.im.core.model.ServiceCategoryItem;
import com.syvitia.app.framework.lm.ui.media.MediaItem;
import com.syvitia.app.framework.lm.ui.media.MediaPicker;
import com.syvitia.im.core.CoreModuleHolder;
import com.syvitia.im.core.dao.model.AccountInfo;
import com.syvitia.im.core.dao.model.ChatMsg;
import com.syvitia.im.core.module.chat.ChatMessageManager;
import com.syvitia.im.core.module.chat.helper.ChatMsgHelper;
import com.syvitia.im.core.module.points.PointsManager;
import com.syvitia.im.core.module.system.MingleConfig;

import java.util.List;

public final class ServiceCategoryPresenter extends BaseSettingPresenter {
    public ServiceCategoryItem[] categories;
    ServiceCategoryListener listener;

    public ServiceCategoryPresenter(ServiceCategoryListener listener) {
        this.listener = listener;
    }

    public void syncServiceChat(final boolean hasSpecifiedGame, final long gameId, final String category1, final String category2) {

        FeedbackSubmitter.submitFeedback(getAppContext(), hasSpecifiedGame, gameId, category1, category2,
                new FeedbackSubmitter.FeedbackCallback() {
                    @Override
                    public void onSubmitStart() {
                        // The getPointsModule result is discarded; the report goes through the
                        // static reportScoreType with type 12.
                        CoreModuleHolder.getInstance().getPointsModule();
                        PointsManager.reportScoreType(12);
                    }

                    @Override
                    public void onSubmitFinished() {
                        if (listener != null) {
                            listener.onSyncStart();
                        }
                    }

                    @Override
                    public void onSubmitFailed() {
                        if (listener != null) {
                            listener.onSyncEnd();
                        }
                    }

                    @Override
                    public void onPrepared(String content, long inquiryType) {
                        // Images come from the shared MediaPicker selection at prepare time, so
                        // the picker must still hold the user's choices.
                        List<MediaItem> mediaItems = MediaPicker.getInstance().items;
                        long time = System.currentTimeMillis();
                        String fromUserName = CoreModuleHolder.getInstance().getAccountModule().getUserName();
                        // The client message id is built from the message type, sender, service
                        // account and the current time in milliseconds.
                        String clientMsgId = ChatMsgHelper.buildKey("IGG_TEXT", fromUserName, "SERVPelvoBex", time);
                        MingleConfig prefs = MingleConfig.getInstance();
                        // Token and status are stored per user by appending the user name to the
                        // key; with nothing stored, the token is null and status is false.
                        String token = prefs.getString("key_chat_service_token" + fromUserName, null);
                        boolean status = prefs.getBoolean("key_chat_service_status" + fromUserName, false);

                        ChatMessageManager chatMsgModule = CoreModuleHolder.getInstance().getChatMessageManager();
                        String gameId = ChatMessageManager.getChatServiceGameId();
                        int index = 0;
                        // The text gets state 1 only when the chat is not already open and no
                        // images follow; otherwise the last image carries it. Example: status
                        // false with 2 images gives the text 0, then the images 0 and 1.
                        int msgInquiryState = status ? 0 : mediaItems.size() == 0 ? 1 : 0;
                        // Kept on the shared chat manager and, when an account is known, also
                        // saved per user.
                        chatMsgModule.chatServiceType = inquiryType;

                        AccountInfo accountInfo = CoreModuleHolder.getInstance().getAccountInfo();
                        if (accountInfo != null) {
                            MingleConfig pManager = MingleConfig.getInstance();
                            pManager.putLong("key_chat_service_type" + accountInfo.getUserName(), inquiryType);
                            pManager.commit();
                        }

                        // The send time is in seconds since the epoch, while clientMsgId was built
                        // from milliseconds.
                        chatMsgModule.sendTextMessage(fromUserName, "SERVPelvoBex", content, 1, System.currentTimeMillis() / 1000, clientMsgId,
                                null, 0, null, false, gameId, token, msgInquiryState);
                        // index advances for every slot, null or pathless items included, so
                        // "last" means last list position. If the last item has no path, no image
                        // carries state 1.
                        for (MediaItem item : mediaItems) {
                            if (item != null) {
                                String clientImgPath = item.path;
                                if (!TextUtils.isEmpty(clientImgPath)) {
                                    ChatMsg chatMsg = CoreModuleHolder.getInstance().getImageMsgModule().createImageMsg(null, fromUserName, "SERVPelvoBex", clientImgPath, 1, 1, 0, 0, "", false, false);
                                    // only the last image marks the inquiry, unless the service chat is already open
                                    msgInquiryState = status ? 0 : mediaItems.size() - 1 == index ? 1 : 0;
                                    CoreModuleHolder.getInstance().getImageMsgModule().uploadImage(chatMsg, fromUserName, 1, clientImgPath, false, gameId, token, msgInquiryState);

                                }
                            }
                            index++;
                        }
                    }
                });
    }

    public interface ServiceCategoryListener {
        void onSyncStart();
        void onSyncEnd();
        void onCategories(int status, ServiceCategoryItem[] data);
    }

}
