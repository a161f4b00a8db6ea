/*
 * Declares chat-room sharing for an activity delegate: requesting a share short URL, marking a
 * room shared and looking up a game name, with short-URL replies delivered through
 * ShareUrlCallback.
 */
package app.moment.share.chatroom;

import android.content.Context;

import com.syvitia.android.im.core.response.GetBigRoomShareShortUrlResp;
import com.syvitia.im.core.dao.model.ChatRoomInfo;

import app.lifecycle.delegate.ActivityDelegate;

public interface ChatRoomShareContract extends ActivityDelegate {

    void share(Context context, ChatRoomInfo roomInfo, int shareType);

    void markShared(long chatRoomId);

    String getGameName(long categoryId);


    interface ShareUrlCallback {

        void onShortUrlResult(int code, GetBigRoomShareShortUrlResp response, int shareType);

    }

}
