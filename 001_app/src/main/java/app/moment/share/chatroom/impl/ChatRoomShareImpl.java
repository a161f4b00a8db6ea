/*
 * Implements chat-room sharing on the core provider's chat-room and game-assistant modules. share
 * requests a short URL and routes the reply through a ShortUrlResponseHandler. That handler passes
 * the reply to the public listener field together with the original shareType.
 */
package app.moment.share.chatroom.impl;

import android.content.Context;

import com.syvitia.im.core.dao.model.ChatRoomInfo;
import com.syvitia.im.core.dao.model.NewGameCategoryInfo;

import app.resources.strings.CoreProvider;
import app.game.storage.MingleConfig;
import app.lifecycle.delegate.ActivityDelegateImpl;
import app.moment.share.chatroom.ChatRoomShareContract;

public class ChatRoomShareImpl extends ActivityDelegateImpl implements ChatRoomShareContract {

    public ShareUrlCallback listener;

    public ChatRoomShareImpl(ShareUrlCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getGameName(long categoryId) {
        // The category is looked up in the current language code; null comes back when no category
        // matches.
        String langName = MingleConfig.getLanguageCode();
        NewGameCategoryInfo categoryInfo = CoreProvider.getInstance().getGameAssistantModule().findNewGameCategory(categoryId, langName);
        return categoryInfo == null ? null : categoryInfo.getGameName();
    }

    @Override
    public void share(Context context, ChatRoomInfo roomInfo, int shareType) {
        // A null room or a room id of 0 is silently ignored, so the listener never hears about it.
        if (roomInfo != null && !(roomInfo.getRoomId() == 0)) {
            CoreProvider.getInstance().getChatRoomModule().requestRoomShareShortUrl(roomInfo.getRoomId(), new ShortUrlResponseHandler(this, getRouter(), shareType));
        }
    }


    @Override
    public void markShared(long chatRoomId) {
        // Unknown ids return with no effect. Otherwise the cached info's flag is set to 1 before
        // the module records the share.
        ChatRoomInfo chatRoomInfo = CoreProvider.getInstance().getChatRoomModule().getChatRoomInfo(chatRoomId);
        if (chatRoomInfo == null) return;
        chatRoomInfo.setIsAlreadyShare(1);
        CoreProvider.getInstance().getChatRoomModule().markAlreadyShared(chatRoomId);
    }
}
