/*
 * Builds and sends requests that create a chat room, or a child chat room, from a list of members.
 * Game details are stored first through updateMember and later copied into the top-level room
 * request by addMembers, so updateMember must run before addMembers for them to be sent. Both
 * create paths send only when isUserLoggedIn(false) holds. Otherwise they call
 * listener.onMemberEditFinished if a listener is set. Replies arrive at CreateRoomCallback or
 * CreateChildRoomCallback, which get this presenter and the router.
 */
package app.chatroom.member;

import app.analytics2.IGGAgent;
import android.text.TextUtils;

import com.syvitia.android.im.core.model.MemberReq;
import com.syvitia.android.im.core.request.CreateChatRoomRequest;
import com.syvitia.android.im.core.request.CreateChildChatRoomRequest;

import java.util.ArrayList;

import app.lifecycle.delegate.ActivityDelegateImpl;
import app.resources.strings.CoreProvider;
import app.union.member2.MemberEditView;

public class ChatRoomCreatePresenter extends ActivityDelegateImpl implements MemberEditView {
    /**
     * May be null; both create methods check it before reporting the not-logged-in case.
     */
    MemberEditCallback listener;
    /**
     * Written by removeMember and read by getMemberFilter; neither create method reads it.
     */
    String              roomName;
    String              gameId;
    String              gameName;
    String              smallHeadImgUrl;
    String              bigHeadImgUrl;
    /**
     * Stays 0 until updateMember runs; addMembers uses it with gameId to decide whether to send
     * the game image URLs.
     */
    long                mGameBelongId;

    public ChatRoomCreatePresenter(MemberEditCallback listener) {
        this.listener = listener;
    }

    @Override
    public String getMemberFilter() {
        return this.roomName;
    }

    @Override
    public void removeMember(String name) {
        this.roomName = name;
    }

    @Override
    public String getMemberTitle() {
        return CoreProvider.getInstance().getAccountModule().getUserName();
    }

    @Override
    public void addMembersToRoom(String roomName, ArrayList<MemberReq> members,
                                 long iParentRoomId, boolean isChildRoom,
                                 String roomType, String string2) {
        CreateChildChatRoomRequest childChatRoomRequest = new CreateChildChatRoomRequest();
        childChatRoomRequest.iParentRoomId = iParentRoomId;
        childChatRoomRequest.tChatRoomName.pcBuff = roomName;

        // The array length follows the list size, so an empty list sends a request with zero
        // members; entries keep list order.
        childChatRoomRequest.iMemberCount = members.size();
        childChatRoomRequest.ptMemberList = new MemberReq[(int)childChatRoomRequest.iMemberCount];
        for (int j = 0; j < childChatRoomRequest.iMemberCount; j++){
            childChatRoomRequest.ptMemberList[j] = new MemberReq();
            childChatRoomRequest.ptMemberList[j] = members.get(j);
        }
        if (isUserLoggedIn(false)) {
            // isChildRoom, string2 and roomType are not put into the request; they only travel to
            // CreateChildRoomCallback.
            CoreProvider.getInstance().getUnionModule().createChildRoom(childChatRoomRequest, new CreateChildRoomCallback(this,
                    getRouter(), isChildRoom, string2, roomType));
        } else if (listener != null) {
            listener.onMemberEditFinished();
        }
    }

    @Override
    public void updateMember(long gameBelongId, String gameId,
                             String gameName, String smallHeadImgUrl, String bigHeadImgUrl) {
        mGameBelongId = gameBelongId;
        this.gameId = gameId;
        this.gameName = gameName;
        this.bigHeadImgUrl = bigHeadImgUrl;
        this.smallHeadImgUrl = smallHeadImgUrl;
    }

    @Override
    public void addMembers(String groupName, String desc, String type, ArrayList<MemberReq> members) {
        CreateChatRoomRequest chatroomRequest = new CreateChatRoomRequest();
        chatroomRequest.tChatRoomName.pcBuff = groupName;
        chatroomRequest.tIntroDuce.pcBuff = desc;
        chatroomRequest.tGameName.pcBuff = gameName;
        chatroomRequest.iGameBelongId = mGameBelongId;
        chatroomRequest.tGameId.pcBuff = gameId;

        // Image URLs go out only for a game-linked room. With mGameBelongId 5 they are set. With
        // mGameBelongId 0 and a null gameId they keep the request's defaults, while game name and
        // id are still copied above.
        if (mGameBelongId > 0 || !TextUtils.isEmpty(gameId)) {
            chatroomRequest.tGameBigHeadImgUrl.pcBuff = bigHeadImgUrl;
            chatroomRequest.tGameSmallHeadImgUrl.pcBuff = smallHeadImgUrl;
        }

        chatroomRequest.iMemberCount = members.size();
        chatroomRequest.ptMemberList = new MemberReq[(int)chatroomRequest.iMemberCount];
        for (int j = 0; j < chatroomRequest.iMemberCount; j++){
            chatroomRequest.ptMemberList[j] = new MemberReq();
            chatroomRequest.ptMemberList[j] = members.get(j);
        }
        if (!TextUtils.isEmpty(type)) {
            // The analytics event fires whenever type is non-empty and before the login check, so
            // it is recorded even when no request is sent.
            IGGAgent.getInstance().onEvent("05020201");
        }
        if (isUserLoggedIn(false)) {
            CoreProvider.getInstance().getUnionModule().createChatRoom(chatroomRequest, new CreateRoomCallback(this, getRouter()));
        } else if (listener != null) {
            listener.onMemberEditFinished();
        }
    }
}
