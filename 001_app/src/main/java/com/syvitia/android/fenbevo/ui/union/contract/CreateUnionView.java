/*
 * Contract between a room-creation screen and its presenter: the screen stores a parent room key
 * and game details, then asks for a top-level or child room, and outcomes return through the
 * callback.
 */
package com.syvitia.android.fenbevo.ui.union.contract;

import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.app.framework.lm.presenter.ActivityPresenter;

import java.util.ArrayList;

public interface CreateUnionView extends ActivityPresenter {
    void setParentRoomKey(String parentRoomKey);

    String getParentRoomKey();

    void setGameInfo(String gameId, String gameName, String smallHeadImgUrl, String bigHeadImgUrl);

    /**
     * In CreateUnionPresenter a true flag skips posting a photo, and the two strings become the
     * thumbnail and buffer URLs, in that order.
     */
    void createChildRoom(String roomName, ArrayList<MemberReq> members, long parentRoomId, boolean createChatroomPhoto,
                         String chatRoomPhoto, String chatRoomBigPhoto);

    void createChatRoom(String roomName, String strlatitude, String strlongitude, ArrayList<MemberReq> members);

    String getCurrentUserName();

    interface CreateUnionCallback {
        void onCreateResult(int errCode, long roomId);

        void onChildCreateResult(int errCode, long roomId);

        void onNoNetwork();
    }
}
